/*
 * Builds a bottom-gravity dialog from a context and text through one builder chain and shows it at
 * once. The confirm variant passes two labels, each with an optional click listener. The message
 * variant passes one label with a null listener. Neither function returns the dialog, so callers
 * cannot keep or dismiss it through this helper.
 */
package com.meizu.mcare.helper

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity

import flyme.support.v7.app.b_2

object DialogHelper {
    fun showConfirmDialog(
        context: Context,
        content: String,
        leftStr: String,
        rightStr: String,
        leftClick: DialogInterface.OnClickListener?,
        rightClick: DialogInterface.OnClickListener?
    ) {
        val dialog: Dialog = b_2.a_2(context)
            .i(Gravity.BOTTOM)
            .g(false)
            .z(content)
            .q(leftStr, leftClick)
            .w(rightStr, rightClick)
            .c()
        dialog.show()
    }

    fun showMessageDialog(context: Context, content: String, button: String) {
        val dialog: Dialog = b_2.a_2(context)
            .i(Gravity.BOTTOM)
            .g(false)
            .z(content)
            .w(button, null)
            .c()
        dialog.show()
    }
}
