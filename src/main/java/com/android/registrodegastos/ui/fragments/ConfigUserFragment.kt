/*
 * Shows and edits the signed-in user's profile: name, email, avatar and app version, plus links to
 * categories, friends and log-out. Once the view exists, the click handlers are wired and the
 * fields are filled, either from the user cached in UserUtil or from a Firestore fetch that ends
 * in onUserFetched. Picking a gallery image turns it into JPEG bytes kept in selectedImageBytes
 * and sets pictureJustChanged, so a later fetch does not replace the local preview. Saving uploads
 * those bytes first if they exist, then updates the user record and fetches it again.
 */
package com.android.registrodegastos.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.registrodegastos.R
import com.android.registrodegastos.credentials.UserUtil
import com.android.registrodegastos.db.fsQueries.CloudStoreUtil
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil
import com.android.registrodegastos.model.User
import com.android.registrodegastos.utils.AnimationUtils
import com.android.registrodegastos.utils.ConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.firebase.ui.auth.AuthUI
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream

class ConfigUserFragment : Fragment() {

    /**
     * Request code that onActivityResult compares against, so results from other requests are
     * ignored.
     */
    private val SELECT_IMAGE = 100
    /**
     * Set through newInstance, or by onAttach from the activity when the system recreates the
     * fragment; the click handlers below rely on it.
     */
    private lateinit var navigator: ConfigNav
    /**
     * Set in onActivityResult and not reset in this class, so after one pick the stored picture is
     * no longer loaded over the preview.
     */
    private var pictureJustChanged = false

    /**
     * Tested with isInitialized rather than null; once set it stays set, so each later save
     * uploads these bytes again.
     */
    lateinit var selectedImageBytes: ByteArray


    /**
     * Implemented by the host to swap the shown fragment; used for the categories and friends
     * links.
     */
    interface ConfigNav {
        fun goToFragment(fragment: Fragment)
    }

    companion object {
        @JvmStatic
        fun newInstance(nav: ConfigNav) = ConfigUserFragment().apply { navigator = nav }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A navigator given through newInstance takes priority over the host context.
        if (!this::navigator.isInitialized && context is ConfigNav) navigator = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_config_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<CircleImageView>(R.id.civAvatar).setOnClickListener { selectImageFromGalery(it) }
        requireView().findViewById<FloatingActionButton>(R.id.btnSave).setOnClickListener { saveConfigUser(it) }
        // Hidden until either name editing or an image pick shows it again.
        requireView().findViewById<FloatingActionButton>(R.id.btnSave).hide()
        requireView().findViewById<TextView>(R.id.btnLogOut)
            .setOnClickListener { logOut(it) }
        // The pencil hides itself and unlocks the name field; saveConfigUser locks the field and
        // shows the pencil again.
        requireView().findViewById<ImageView>(R.id.ivEditName).setOnClickListener {
            it.visibility = View.GONE
            requireView().findViewById<TextInputEditText>(R.id.etName).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.etName).requestFocus()
            requireView().findViewById<FloatingActionButton>(R.id.btnSave).show()
            AnimationUtils.rotate(requireView().findViewById<FloatingActionButton>(R.id.btnSave))
        }
        requireView().findViewById<TextView>(R.id.spendsCat)
            .setOnClickListener { navigator.goToFragment(CategoriesFragment.newSpendsInstance()) }
        requireView().findViewById<TextView>(R.id.paysCat)
            .setOnClickListener { navigator.goToFragment(CategoriesFragment.newPaysInstance()) }
        requireView().findViewById<TextView>(R.id.bestFriends)
            .setOnClickListener { navigator.goToFragment(FriendsFragment()) }
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener { activity?.onBackPressed() }


        // A cached user fills the screen without a network call; only when the cache returns null
        // does getUser fetch from Firestore.
        UserUtil.getUser()?.let {
            onUserFetched(it)
        }?: getUser()


        // Falls back to null, giving an empty label, when the context or package info is missing.
        requireView().findViewById<TextView>(R.id.tvVersion).text = context?.packageManager?.getPackageInfo(context?.packageName, 0)?.versionName
    }


    private fun onUserFetched(user: User) {
        requireView().findViewById<TextInputEditText>(R.id.etName).setText(user.name)
        requireView().findViewById<TextView>(R.id.tvEmail).text = user.email

        // Caching here lets the next opening of this screen skip the fetch.
        UserUtil.storeUser(user)

        // Keeps Glide from overwriting a freshly picked preview with the previously stored
        // picture.
        if(!pictureJustChanged && user.profilePicPath != null)
            Glide.with(this)
                .load(CloudStoreUtil.pathToReference(user.profilePicPath))
                .apply(RequestOptions().placeholder(R.drawable.ic_profile))
                .into(requireView().findViewById<CircleImageView>(R.id.civAvatar))

        // Passing false fades the bar out without the error toast.
        hideProgress(false)
    }


    fun getUser() {
        showProgress()

        // Success goes to onUserFetched; any failure fades the bar out and shows the error toast.
        FirestoreUserUtil.getCurrentUser(::onUserFetched) { hideProgress(true) }
    }

    private fun logOut(view: View) {
        AuthUI.getInstance()
            .signOut(this.activity !!)
            .addOnCompleteListener {
                // Runs only after sign-out completes: clears the saved username, resets UserUtil,
                // then closes the hosting activity.
                ConfigHelper.getInstance().WriteConfig("username", "")

                UserUtil.restoreUser()

                activity?.finish()
            }
    }

    private fun saveConfigUser(view: View) {
        requireView().findViewById<TextInputEditText>(R.id.etName).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivEditName).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.btnSave).hide()

        showProgress()

        // With a picked image, the record update waits for the upload's download URL; otherwise
        // only the name is sent, with null in place of a picture. Both paths end in getUser on
        // success.
        if (this::selectedImageBytes.isInitialized)
            CloudStoreUtil.uploadPhoto(selectedImageBytes) { downloadUrl: String ->
                FirestoreUserUtil.updateCurrentUser(
                    requireView().findViewById<TextInputEditText>(R.id.etName).text.toString(),
                    downloadUrl,
                    {getUser() },
                    { hideProgress(true) })
                }
        else
            FirestoreUserUtil.updateCurrentUser(
                requireView().findViewById<TextInputEditText>(R.id.etName).text.toString(),
                null,
                { getUser() },
                { hideProgress(true) })
    }

    private fun showProgress() {
        AnimationUtils.alphaIn(requireView().findViewById(R.id.progressBar))
    }

    /**
     * showError picks between a silent fade-out and one with a short error toast.
     */
    fun hideProgress(showError: Boolean) {
        AnimationUtils.alphaOut(requireView().findViewById(R.id.progressBar))
        if (showError)
            Toast.makeText(
                activity, "Hubo un error, verifique su conexión y vuelva a intentarlo",
                Toast.LENGTH_SHORT
            ).show()
    }

    private fun selectImageFromGalery(v: View) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        startActivityForResult(Intent.createChooser(intent, "Seleccionar imagen"), SELECT_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or results without a content URI fall through with no change.
        if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val path = data.data

            try {
                val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, path)

                val baos = ByteArrayOutputStream()
                // Quality 80 on a 0 to 100 scale trades size for fidelity before the bytes are
                // uploaded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)   //Todo faltaría rotarla hacia el lado correcto?
                val imageBytes = baos.toByteArray()

                this.selectedImageBytes = imageBytes

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "Error al abrir la imagen seleccionada", Toast.LENGTH_SHORT).show()
            } finally {
                // A first picture that failed leaves no bytes to show.
                if (this::selectedImageBytes.isInitialized)
                    Glide.with(this).load(selectedImageBytes)
                        .into(requireView().findViewById<CircleImageView>(R.id.civAvatar))

                // The finally block runs even when decoding fails, so the flag is set and the save
                // button shows; earlier bytes, if any, are previewed again.
                pictureJustChanged = true

                requireView().findViewById<FloatingActionButton>(R.id.btnSave).show()
                AnimationUtils.rotate(requireView().findViewById<FloatingActionButton>(R.id.btnSave))
            }

        }
    }
}
