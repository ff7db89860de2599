package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions

/**
 * The screens' activity-result contracts, kind picks one: 4 asks for the permission given as input
 * and answers whether it was granted, 5 picks an image from the gallery and answers its Uri (null
 * when cancelled), 0 is the crop screen (answers its CropResult), 2 the sign-in flow (answers the
 * sign-in result with the response the flow put in its result intent), and every other kind starts
 * the Intent given as input and answers the ActivityResult.
 */
class ResultContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent {
        return when (kind) {
            0 -> CropImageContract().createIntent(context, input as CropImageContractOptions)
            4 -> ActivityResultContracts.RequestPermission().createIntent(context, input as String)
            5 -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            else -> input as Intent
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (kind) {
            0 -> CropImageContract().parseResult(resultCode, intent)
            2 -> e2.b_2(resultCode, intent?.getParcelableExtra<d2.i_2>("extra_idp_response"))
            4 -> ActivityResultContracts.RequestPermission().parseResult(resultCode, intent)
            5 -> if (resultCode == Activity.RESULT_OK) intent?.data else null
            else -> ActivityResult(resultCode, intent)
        }
    }
}
