/*
 * Shows a single gift key in a transparent dialog whose layout and views are looked up by resource
 * name through ReflectResource. The key passed to the constructor is kept in the package-private
 * giftKey field, shown in the text view and read back by GiftCopyListener when the copy button is
 * tapped.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

public class GiftKeyDialog extends BaseTransparentDialog
{
	private TextView keyText;
	private Button copyButton;
	private View contentView;
	String giftKey;
	
	public GiftKeyDialog(Context context, String key) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.giftKey = key;
	}
	
	private void initView() {
		keyText = (TextView)ReflectResource.getInstance(mContext).findViewByName(contentView, "tv_gift_key");
		copyButton = (Button)ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_gift_copy");
		keyText.setText(giftKey);
		copyButton.setOnClickListener(new GiftCopyListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_giftkey_get");
        // initView runs before setContentView here; it works because views are found inside
        // contentView rather than through the dialog, but contentView must be inflated first.
        initView();
        setContentView(contentView);
    }
}
