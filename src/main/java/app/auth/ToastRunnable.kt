/*
 * Shows a save outcome: kind 0 sets TemplateManager.stateLock and reports success, and any other
 * kind reports failure.
 */
package app.auth

class ToastRunnable(
 val owner: TemplateManager,
  val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0-> {
                TemplateManager.stateLock.setValue("Sucesss")
                owner.showMessage("Sucessfully saved");
            }
            else -> owner.showMessage("Failed!!")
        }
    }
}
