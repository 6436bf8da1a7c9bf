/*
 * Maps V1 and V2 response data onto one AlertDialog, treating forceUpdate == 1 as forced and any
 * other value as optional. A forced dialog cannot be closed with back or an outside touch, has no
 * cancel button and stays open after confirm. Only optional dialogs report CANCEL, and the second
 * onClick argument is always null.
 */
package gsdk.impl.upgrade.DEFAULT

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

import com.bytedance.ttgame.main.R
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

/**
 * The default upgrade dialogs: the version as title, the server's text, a confirm button, and a
 * cancel button only when the upgrade is not forced. A forced dialog stays open after confirm.
 */
object UpgradeDialogHelper {

    fun showUpgradeDialog(
        activity: Activity,
        data: UpgradeCheckResponse.Data,
        onClick: (UpgradeDialogButton, Any?) -> Unit
    ) {
        show(activity, data.version, data.text, data.forceUpdate == 1, onClick)
    }

    fun showUpgradeDialogV2(
        activity: Activity,
        data: UpgradeResponseV2.Data,
        onClick: (UpgradeDialogButton, Any?) -> Unit
    ) {
        // A null versionInfo gives a null version, which the title shows as an empty string.
        show(activity, data.versionInfo?.version, data.text, data.forceUpdate == 1, onClick)
    }

    private fun show(
        activity: Activity,
        version: String?,
        text: String?,
        force: Boolean,
        onClick: (UpgradeDialogButton, Any?) -> Unit
    ) {
        // The positive button gets a null listener here because a listener set through the builder
        // would dismiss the dialog after every click; the real listener is attached after show.
        val builder = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.gsdk_upgrade_title, version ?: ""))
            .setMessage(text)
            .setCancelable(!force)
            .setPositiveButton(R.string.gsdk_upgrade_confirm, null)
        if (!force) {
            builder.setNegativeButton(R.string.gsdk_upgrade_cancel) { _, _ -> onClick(UpgradeDialogButton.CANCEL, null) }
            builder.setOnCancelListener { onClick(UpgradeDialogButton.CANCEL, null) }
        }
        val dialog = builder.show()
        // getButton returns the button only after the dialog has been shown, which is why this
        // step follows builder.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (!force) {
                dialog.dismiss()
            }
            onClick(UpgradeDialogButton.CONFIRM, null)
        }
    }
}
