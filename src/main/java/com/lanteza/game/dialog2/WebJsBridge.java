/*
 * Object that WebDialog exposes to page scripts under the name obj, holding a reference to that
 * dialog.
 */
package com.lanteza.game.dialog2;

import com.rennotia.fixpatch.AntilazyLoad;

class WebJsBridge {
    final WebDialog dialog;

    WebJsBridge(WebDialog webdialog)
    {
        dialog = webdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
