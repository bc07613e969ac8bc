/*
 * Runs a full-screen editor that either edits the image file given in the PATH extra or, when PATH
 * is missing or empty, builds a story on a coloured background. Every change is pushed as an
 * EditInfo into ImageEditorActionHandler: crops and filters, added text and stickers, moves and
 * background colours. The action and redo counts of that handler decide whether undo, redo and
 * save are enabled. Tool fragments are stacked in editFrame, and the OnImageEditedListener
 * overrides apply font, colour, spacing, gesture, sticker, image and background changes to the
 * shared fields viewToBeAdded, styleBuilder, background and selectedBitmapForCropping. Saving
 * renders imageEditorView to a bitmap, writes it off the main thread and returns the file path
 * with the incoming IMGPOS.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.imageeditor.GestureInfo.Properties
import com.zoho.zohosocial.compose.imageeditor.TextStyleBuilder.TextStyle
import com.zoho.zohosocial.compose.imageeditor.interfaces.OnImageEditedListener
import com.zoho.zohosocial.databinding.ActivityEditImageBinding
import com.zoho.zohosocial.databinding.AddstickerviewBinding
import com.zoho.zohosocial.databinding.AddtextviewBinding
import com.zoho.zohosocial.databinding.DialogImageContinueEditingBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ImageEditorImpl is handed the same imageEditorView and action handler, so views it adds or
 * removes and the entries recorded here refer to one canvas and one history.
 */
class ImageEditorActivity : AppCompatActivity(), OnImageEditedListener {

    lateinit var mBinding: ActivityEditImageBinding
    lateinit var ctx: Context
    lateinit var imageEditor: ImageEditor
    private lateinit var mAddTextBinding: AddtextviewBinding
    lateinit var imageEditorActionHandler : ImageEditorActionHandler
    lateinit var styleBuilder : TextStyleBuilder
    /**
     * Current base image. It is set from the decoded file and replaced by onImageEditApplied, and
     * it is attached to each VIEW_UPDATE entry. It is null in story mode and after clearViews.
     */
    var selectedBitmapForCropping: Bitmap? = null
    /**
     * The overlay that the text, style and gesture callbacks act on. It is reassigned each time
     * onStickerSelected or onTextAdded runs. Being lateinit, any callback that reads it before the
     * first overlay throws UninitializedPropertyAccessException.
     */
    lateinit var viewToBeAdded: View
    /**
     * True when the activity was opened without a path. Besides choosing the layout, it selects
     * the story analytics events over the image-editor ones.
     */
    var isFromStory: Boolean = false
    /**
     * Read from the SAVE_ALLOWED extra. When true, save stays enabled even when nothing has been
     * recorded beyond the initial entry.
     */
    private var isSaveAllowed: Boolean = false
    /**
     * Canvas colour, copied into VIEW_UPDATE and BACKGROUND_UPDATE entries. In image mode it stays
     * null until onBackGroundSelected runs.
     */
    var background: Int?=null
    /**
     * Request code passed to checkAppPermissions and matched in onRequestPermissionsResult to run
     * the stored dothis callback.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Set once in onCreate. saveImage uses it for the compression format, and createImageFile uses
     * it for the name prefix and suffix.
     */
    lateinit var fileExtension: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = ActivityEditImageBinding.inflate(layoutInflater)
        ctx = this
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(mBinding.root)

        // Created before anything is recorded and before ImageEditorImpl, which receives this same
        // handler when it is built.
        imageEditorActionHandler = ImageEditorActionHandler()
        styleBuilder = TextStyleBuilder(ctx)
        val extras = intent.extras
        // IMGPOS plays no part in editing. It is returned unchanged alongside the saved path.
        val pos: Int =extras?.getInt("IMGPOS", 0) ?: 0
        val filePath: String =extras?.getString("PATH") ?: ""
        isFromStory = filePath.isEmpty()
        // The extension is matched anywhere in the path, ignoring case. For example, "/x/a.PNG"
        // gives "png" and "/x/b.jpeg" gives "jpeg". Anything else, including .webp or no extension
        // at all, falls back to "jpg".
        fileExtension = if(filePath.contains(".png",true)) {
            "png"
        }
        else if(filePath.contains(".jpeg",true)) {
            "jpeg"
        }
        else "jpg"
        // When set, the crop fragment is opened right away further down, with the same flag in its
        // arguments.
        val imageCrop: Boolean = extras?.getBoolean("INSTAGRAM_CROP_ACTION", false)?:false
        isSaveAllowed = extras?.getBoolean("SAVE_ALLOWED",false)?:false
        // Story mode hides the image view and the image tools. The first history entry is then the
        // default picker colour, recorded as a BACKGROUND_UPDATE.
        if (filePath.isEmpty()) {
            mBinding.iv.visibility = View.GONE
            mBinding.imgEditOptions.visibility = View.GONE
            mBinding.createStoryOptions.visibility = View.VISIBLE
            background = ContextCompat.getColor(ctx, R.color.lavender_color_picker)
            mBinding.imageEditorView.setBackgroundColor(background!!)
            imageEditorActionHandler.addActionDetails(
                EditInfo(
                    EditInfo.BACKGROUND_UPDATE,
                    background = background)
            )
        }
        else{
            mBinding.iv.visibility = View.VISIBLE
            mBinding.imgEditOptions.visibility = View.VISIBLE
            mBinding.createStoryOptions.visibility = View.GONE
            // pathToBitmap returns null when the file does not exist, and that null is what gets
            // loaded and recorded.
            selectedBitmapForCropping = pathToBitmap(filePath)
            // Glide downsamples only what iv displays. selectedBitmapForCropping keeps the size
            // that pathToBitmap produced.
            Glide.with(this).load(selectedBitmapForCropping).apply(RequestOptions().downsample(DownsampleStrategy.AT_MOST))
                .into(mBinding.iv)
            // This initial IMAGE_UPDATE is the single entry that setUndoRedoEnabledState treats as
            // "no edits yet".
            imageEditorActionHandler.addActionDetails(
                EditInfo(
                    EditInfo.IMAGE_UPDATE,
                    modifiedImg = selectedBitmapForCropping
                )
            )
        }

        // An enabled save button doubles as the unsaved-changes flag. With edits, the discard
        // prompt is shown. Without them, the history is cleared and the activity closes without
        // setting a result.
        mBinding.back.setOnClickListener {
            if (mBinding.save.isEnabled) {
                showDiscardPopup()
            } else {
                clearViews()
                finish()
            }
        }
        // Built only after setContentView and after the first history entry is recorded. It shares
        // the canvas view and the handler with this activity.
        imageEditor = ImageEditorImpl(ctx, mBinding.imageEditorView,imageEditorActionHandler)

        mBinding.save.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.SaveEdit)
            imageEditor.clearSelection()
            mBinding.save.isEnabled=false
            var fileName : String = ""
            // The coroutine only fills fileName. The completion handler can run on the IO worker,
            // so the result is posted back with runOnUiThread. If capture gives no bitmap, or the
            // write fails or throws, fileName stays "" and that empty PATH is still returned with
            // IntentConstants.imageEditor, the result code every caller reads.
            CoroutineScope(Dispatchers.IO).launch {
                fileName = saveImage(getFinalImage(mBinding.imageEditorView))
            }.invokeOnCompletion {
                runOnUiThread {
                    val resultIntent = Intent()
                    resultIntent.putExtra("PATH", fileName)
                    resultIntent.putExtra("IMGPOS", pos)
                    setResult(IntentConstants.imageEditor, resultIntent)
                    finish()
                }
            }

        }

        // Each tool fragment is added over editFrame and pushed on the back stack. Back, or
        // onImageEditApplied and onCancelled through onBackPressed, removes it again.
        mBinding.actionCrop.setOnClickListener {
            imageEditor.clearSelection()
            supportFragmentManager.beginTransaction().add(R.id.editFrame, CropImageFragment())
                .addToBackStack(javaClass.canonicalName).commit()
        }

        mBinding.actionRotate.setOnClickListener {
            imageEditor.clearSelection()
            supportFragmentManager.beginTransaction().add(R.id.editFrame, RotateImageFragment())
                .addToBackStack(javaClass.canonicalName).commit()
        }

        mBinding.actionAutofilter.setOnClickListener {
            imageEditor.clearSelection()
            supportFragmentManager.beginTransaction().add(R.id.editFrame, AutoFilterFragment())
                .addToBackStack(javaClass.canonicalName).commit()
        }
        mBinding.actionFilter.setOnClickListener {
            imageEditor.clearSelection()
            supportFragmentManager.beginTransaction().add(R.id.editFrame, FilterFragment())
                .addToBackStack(javaClass.canonicalName).commit()
        }

        mBinding.actionAddtext.setOnClickListener {
            imageEditor.clearSelection()
            addText()
        }

        // The sticker and background pickers hide save, back and the footer. The tags given here
        // are the ones removeIfFragmentAlreadyExists looks for.
        mBinding.actionAddSticker.setOnClickListener {
            imageEditor.clearSelection()
            showHeaderFooter(false)
            supportFragmentManager.beginTransaction()
                .add(R.id.editFrame, AddStickerFragment(),"STICKERFRAGMENT")
                .addToBackStack(javaClass.canonicalName).commit()
        }
        mBinding.storyAddtext.setOnClickListener{
            imageEditor.clearSelection()
            addText()
        }
        mBinding.storyAddSticker.setOnClickListener {
            imageEditor.clearSelection()
            showHeaderFooter(false)
            supportFragmentManager.beginTransaction()
                .add(R.id.editFrame, AddStickerFragment(),"STICKERFRAGMENT")
                .addToBackStack(javaClass.canonicalName).commit()
        }
        mBinding.storyBackground.setOnClickListener {
            imageEditor.clearSelection()
            showHeaderFooter(false)
            supportFragmentManager.beginTransaction()
                .add(R.id.editFrame, AddBackgroundFragment(),"BACKGROUNDFRAGMENT")
                .addToBackStack(javaClass.canonicalName).commit()
        }
        // Runs the gallery permission check before opening the picker. The chosen image comes back
        // in onActivityResult.
        mBinding.storyAddImage.setOnClickListener{
            imageEditor.clearSelection()
            showImages()
        }

        // Opens crop on top of the freshly loaded image, with INSTAGRAM_CROP_ACTION set in its
        // arguments, so the user starts in the crop tool.
        if(imageCrop){
            val cropFragment = CropImageFragment()
            val args = Bundle()
            args.putBoolean("INSTAGRAM_CROP_ACTION", true)
            cropFragment.arguments = args
            supportFragmentManager.beginTransaction().add(R.id.editFrame, cropFragment)
                .addToBackStack(javaClass.canonicalName).commit()
        }


        mBinding.save.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)


        // Runs once, after the first entry is recorded. With a count of 1, undo and redo are off,
        // and save is off unless SAVE_ALLOWED was passed.
        setUndoRedoEnabledState()
        mBinding.imgUndo.setOnClickListener {
            if(isFromStory) {
                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Undo)
            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.Undo)
            }
            imageEditor.undoAction()

        }
        mBinding.imgRedo.setOnClickListener {
            if(isFromStory) {
                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Redo)
            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.Redo)
            }
            imageEditor.redoAction()

        }

        // A touch on the canvas itself closes tagged tool fragments, restores the header and
        // footer, and clears the selection. Returning true consumes the whole gesture.
        mBinding.imageEditorView.setOnTouchListener { _, _ ->
            resetEditor()
            true
        }
    }

    /**
     * Asks whether to drop the edits. Discard clears the history and closes without setting a
     * result; continue only dismisses the dialog. The transparent window background leaves only
     * the inflated layout visible.
     */
    private fun showDiscardPopup() {
        val dialog = Dialog(ctx)
        val binding = DialogImageContinueEditingBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.headerText.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        binding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        binding.discard.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        binding.continueEditing.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        dialog.show()

        binding.discard.setOnClickListener {
            dialog.dismiss()
            clearViews()
            finish()
        }
        binding.continueEditing.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Drops the base bitmap and empties both the undo list and the redo list before the activity
     * finishes.
     */
    internal fun clearViews() {
        selectedBitmapForCropping = null
        imageEditorActionHandler.clearActionsList()
        imageEditorActionHandler.clearRedoList()
    }

    /**
     * Refreshes the toolbar from the history counts. The first entry is the initial state, so
     * edits exist only when the action count is above 1. Example: open an image (count 1), then
     * add text (count 2), and undo and save become enabled. Redo is enabled whenever the redo list
     * holds at least one entry.
     */
    fun setUndoRedoEnabledState(){
        if(imageEditorActionHandler.getActionsCount() <= 1 && !isSaveAllowed){
            mBinding.save.setTextColor(resources.getColor(R.color.editor_title_color))
            mBinding.save.isEnabled = false
        }
        else{
            mBinding.save.setTextColor(resources.getColor(R.color.videoEditortextColorDefault))
            mBinding.save.isEnabled = true
        }
        if(imageEditorActionHandler.getActionsCount() > 1){
            mBinding.imgUndo.isEnabled = true
            mBinding.imgUndo.setImageResource(R.drawable.ic_undo)
        }
        else{
            mBinding.imgUndo.setImageResource(R.drawable.ic_undo_disabled)
            mBinding.imgUndo.isEnabled = false
        }
        if(imageEditorActionHandler.getRedoActionsCount() > 0){
            mBinding.imgRedo.isEnabled = true
            mBinding.imgRedo.setImageResource(R.drawable.ic_redo)
        }
        else{
            mBinding.imgRedo.isEnabled = false
            mBinding.imgRedo.setImageResource(R.drawable.ic_redo_disabled)
        }
    }

    /**
     * Renders a view that was never attached to a window. Measuring with UNSPECIFIED lets the view
     * take its natural size, and layout places it at 0,0. It is then drawn into an ARGB_8888
     * bitmap of exactly that size. A view that measures to zero width or height makes createBitmap
     * throw IllegalArgumentException.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val returnedBitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Opens a full-screen text entry dialog for a new text overlay. Apply with non-empty text
     * closes the dialog and hands the text to onTextAdded with default style and gestures. Apply
     * with empty text shows a toast and keeps the dialog open. Close and back hide the keyboard
     * and bring back the header and footer hidden at the start.
     */
    fun addText(){
        showHeaderFooter(false)
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.image_editor_add_text_view)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params

        // The keyboard is forced open here, so each exit path below has to hide it explicitly.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        val input = dialog.findViewById(R.id.addedTxt) as EditText
        val add = dialog.findViewById(R.id.apply) as FrameLayout
        val close = dialog.findViewById(R.id.close) as FrameLayout

        input.requestFocus()
        add.setOnClickListener {
            if(isFromStory) {
                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddText)
            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.AddText)
            }
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(input.windowToken, 0)
            if (input.text.toString().isNotEmpty()) {
                dialog.dismiss()
                onTextAdded(input.text.toString(), null, null)
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.editor_add_text_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        close.setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(input.windowToken, 0)
            dialog.dismiss()
            showHeaderFooter()
        }

        // Returning false lets the dialog still run its own key handling after this cleanup.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.hideSoftInputFromWindow(input.windowToken, 0)
                dialog.dismiss()
                showHeaderFooter()
            }
            false
        }

        dialog.show()



    }
     /**
      * Re-edits the text of the current text overlay. The field is prefilled with the text and the
      * cursor is placed at its end. The method writes into mAddTextBinding and records against
      * viewToBeAdded, both of which are set by the latest onTextAdded call.
      */
     fun updateText(text: String){
         showHeaderFooter(false)
         val dialog = Dialog(this)
         dialog.setContentView(R.layout.image_editor_add_text_view)

         dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

         var params = WindowManager.LayoutParams()
         params.copyFrom(dialog.window?.attributes)
         params.width = WindowManager.LayoutParams.MATCH_PARENT
         params.height = WindowManager.LayoutParams.MATCH_PARENT
         dialog.window?.attributes = params

         val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
         imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

         val input = dialog.findViewById(R.id.addedTxt) as EditText
         val add = dialog.findViewById(R.id.apply) as FrameLayout
         val close = dialog.findViewById(R.id.close) as FrameLayout

         input.setText(text)
         input.requestFocus()
         input.setSelection(text.length)
         add.setOnClickListener {
             val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
             imm!!.hideSoftInputFromWindow(input.windowToken, 0)
             if (input.text.toString().isNotEmpty()) {
                 dialog.dismiss()
                 mAddTextBinding.txtVw.setText(input.text.toString())
                 // The edit is recorded as a VIEW_UPDATE that holds the overlay's current style
                 // and gesture values with the new text. The text options fragment is then
                 // reopened.
                 imageEditorActionHandler.addActionDetails(EditInfo(EditInfo.VIEW_UPDATE, selectedBitmapForCropping,viewToBeAdded,imageEditor.getViewStyleAttributes(viewToBeAdded),imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background))
                 showTextOptions()

             } else {
                 Toast.makeText(
                     this,
                     resources.getString(R.string.editor_add_text_error),
                     Toast.LENGTH_SHORT
                 ).show()
             }
         }
         close.setOnClickListener {
             val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
             imm!!.hideSoftInputFromWindow(input.windowToken, 0)
             dialog.dismiss()
         }
         dialog.show()
         dialog.setOnKeyListener { _, keyCode, _ ->
             if (keyCode == KeyEvent.KEYCODE_BACK) {
                 val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                 imm!!.hideSoftInputFromWindow(input.windowToken, 0)
                 dialog.dismiss()
                 showHeaderFooter()
             }
             false
         }


    }

    /**
     * Loads the overlay's stored style into styleBuilder before showing AddTextFragment, so the
     * builder's later setters start from this overlay's values.
     */
    private fun showTextOptions(){
        val fragmentNew = AddTextFragment()
        val styleVal: HashMap<TextStyle, Any> = imageEditor.getViewStyleAttributes(viewToBeAdded)!!
        styleBuilder.setSelectedViewStyle(styleVal)
        removeIfFragmentAlreadyExists()
        supportFragmentManager.beginTransaction().add(R.id.editFrame, fragmentNew, "TEXTFRAGMENT")
            .addToBackStack(javaClass.canonicalName).commit()
    }

    /**
     * Pops the top back-stack entry when the fragment in editFrame is the text, sticker or
     * background tool. Untagged tools, such as crop, rotate and the filters, are left in place.
     * popBackStackImmediate runs the pop now, so a fragment added right afterwards is not removed
     * by it.
     */
    fun removeIfFragmentAlreadyExists(){
        val editFrameFragment =
            supportFragmentManager.findFragmentById(R.id.editFrame)
        if (editFrameFragment != null) {
            if (editFrameFragment.tag == "TEXTFRAGMENT") {
                supportFragmentManager.popBackStackImmediate()
            }
            if (editFrameFragment.tag == "STICKERFRAGMENT") {
                supportFragmentManager.popBackStackImmediate()
            }
            if(editFrameFragment.tag == "BACKGROUNDFRAGMENT") {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Maps an EXIF orientation to a clockwise angle. Mirrored and unknown orientations give 0.
     */
    private fun exifToDegrees(exifOrientation: Int): Int {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270
        }
        return 0
    }

    /**
     * Decodes the file into an upright bitmap and halves it if it is too large. Returns null when
     * the file does not exist.
     */
    private fun pathToBitmap(path: String): Bitmap? {
        val file = File(path)
        if (file.exists()) {
            val options = BitmapFactory.Options()
            // This bounds-only pass reads just the header so the MIME type can be logged. The full
            // decode follows.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)
            MLog.e("TAGMIME", "Mimetype:" + options.outMimeType)
            var myBitmap = BitmapFactory.decodeFile(file.absolutePath)
            val exif = ExifInterface(file.absolutePath)
            val orientation: Int =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Example: ORIENTATION_ROTATE_90 gives 90, so a 3000x4000 decode becomes 4000x3000
            // after the matrix rotation.
            val angle: Int = exifToDegrees(orientation)

            if (orientation != 0) {
                // if orientation is zero we don't need to rotate this
                val m = Matrix()
                m.preRotate(angle.toFloat())
                var tempBitmap = Bitmap.createBitmap(
                    myBitmap,
                    0,
                    0,
                    myBitmap.getWidth(),
                    myBitmap.getHeight(),
                    m,
                    true
                )
                // The copy keeps the source config and is mutable.
                myBitmap = tempBitmap.copy(tempBitmap.config, true)
            }
            // Halves both sides once when either side exceeds 2048. For example, 4000x3000 becomes
            // 2000x1500. A 6000x4000 image becomes 3000x2000, which is still above the limit.
            if (myBitmap.height > 2048 || myBitmap.width > 2048) {
                myBitmap = Bitmap.createScaledBitmap(
                    myBitmap,
                    myBitmap.width / 2,
                    myBitmap.height / 2, true
                )
            }
            return myBitmap
        }
        return null
    }

    /**
     * Shows the current base bitmap after an image edit, without the downsampling used at start.
     */
    fun reloadImage(){
        Glide.with(this).load(selectedBitmapForCropping).into(mBinding.iv)
    }

    /**
     * Writes the bitmap into a new file and returns its absolute path. It returns "" when the
     * bitmap is null or when opening, compressing or closing the stream throws, since the catch
     * swallows those errors. Errors from createImageFile itself are not caught here.
     */
    @Throws(IOException::class)
    internal fun saveImage(finalBitmap: Bitmap?): String {
        var fileAbsPath = ""
        if (finalBitmap != null) {
            var fileName = "EditedImage_"
            // The millisecond timestamp gives each save its own name stem.
            fileName = fileName + Calendar.getInstance().timeInMillis
            val fileTemp = createImageFile(fileName)
            // createTempFile has already created an empty file, so this delete only removes that
            // placeholder. FileOutputStream creates the file again.
            if (fileTemp.exists()) {
                fileTemp.delete()
            }
            try {
                val out = FileOutputStream(fileTemp)
                // Uses PNG for png sources and JPEG for both jpg and jpeg, at quality 100. PNG
                // ignores the quality value.
                finalBitmap.compress(
                    if(fileExtension=="png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                    100,
                    out
                )
                out.flush()
                out.close()
                fileAbsPath = fileTemp.absolutePath

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return fileAbsPath
    }

    /**
     * Produces names of the form "png_EditedImage_<millis>_<random>.png" in the app-specific
     * Pictures directory. createTempFile adds the random part, so two saves in the same
     * millisecond still get different files.
     */
    @Throws(IOException::class)
    private fun createImageFile(fileName: String): File {
        val imageFileName = "${fileExtension}_" + "${fileName}_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".$fileExtension", storageDir)
    }

    /**
     * Shared reset used on canvas touch and after back. It closes tagged tools, shows the header
     * and footer, and clears the overlay selection.
     */
    private fun resetEditor(){
        removeIfFragmentAlreadyExists()
        showHeaderFooter()
        imageEditor.clearSelection()
    }

    /**
     * INVISIBLE keeps the header and footer taking up space, so the canvas does not shift while a
     * tool is open.
     */
    fun showHeaderFooter(show: Boolean = true){
        if(show) {
            mBinding.save.visibility = View.VISIBLE
            mBinding.back.visibility = View.VISIBLE
            mBinding.footer.visibility = View.VISIBLE
        }
        else{
            mBinding.save.visibility = View.INVISIBLE
            mBinding.back.visibility = View.INVISIBLE
            mBinding.footer.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the transition that plays as this screen goes away, paired with the one chosen in
     * onCreate.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * With unsaved edits and no tool open, back asks before discarding. Otherwise the dispatcher
     * handles it, popping the open tool fragment or finishing, and the editor is reset.
     */
    override fun onBackPressed() {
        if(mBinding.save.isEnabled
            && supportFragmentManager.findFragmentById(R.id.editFrame)==null){
            showDiscardPopup()
        }else{
            onBackPressedDispatcher.onBackPressed()
            resetEditor()
        }

    }

    /**
     * Handles the gallery pick. The stream is decoded off the main thread, and a decoded bitmap is
     * added as a new sticker on the main thread, because onStickerSelected inflates and attaches
     * views. Other request codes, a null intent or URI, or an undecodable stream add nothing.
     * Exceptions are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == IntentConstants.imagePickerResultFetch) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val imageUri = data.data
                    if (imageUri != null) {
                        // use closes the stream after decoding. A null stream or undecodable data
                        // leaves pickedBitmap null.
                        val pickedBitmap = contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
                        if (pickedBitmap != null) {
                            withContext(Dispatchers.Main) {
                                onStickerSelected(null, pickedBitmap, null, null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    MLog.e("imagepickerError", e.printStackTrace().toString())
                }
            }
        }
    }

    /**
     * Draws the view, with its background and whatever children it draws, into a bitmap of its
     * current laid-out size. A view not yet laid out has width 0, which makes createBitmap throw.
     */
    internal fun getFinalImage(view: View): Bitmap {
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        view.draw(canvas)
        return b
    }

    /**
     * Stores the action from setupPermissions so it can run once the user grants the request.
     */
    lateinit var dothis: () -> Unit

    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.GALLERY_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Only PERMISSIONS_REQUEST_CODE is handled. When checkAppPermissionResult accepts the results,
     * the stored action runs; otherwise an explanation dialog is shown. The isInitialized check
     * covers a result that arrives with no stored action.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                if (checkAppPermissionResult(this, permissions, grantResults)) {
                    if (::dothis.isInitialized) dothis()
                } else {
                    PermissionsDialog(
                        this, "To continue, give Zoho Social access to your Camera and Photos."
                    ).show()
                }
            }
        }
    }
    /**
     * Font, colour, alignment and the *Complete handlers follow one pattern. They update
     * styleBuilder and apply it to the current text view. They then record a VIEW_UPDATE with a
     * fresh copy of the style map plus the current gesture values and text, and refresh the
     * toolbar.
     */
    override fun onFontSelected(fontToBeApplied: String) {
        styleBuilder.setTextFont(FontsHelper.get(ctx,fontToBeApplied)!!)
        styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
        // Copying into a new map gives this history entry its own set of style entries.
        val styleVal: HashMap<TextStyle, Any> = hashMapOf()
        styleVal.putAll(styleBuilder.getSelectedViewStyle())
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleVal,imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background
            )
        )
        setUndoRedoEnabledState()
    }

    override fun onColorSelected(colorToBeApplied: Int, isBg: Boolean) {
        val styleVal: HashMap<TextStyle, Any> = hashMapOf()
        if(isBg) {
            styleBuilder.setBackgroundColor(colorToBeApplied)
        }
        else {
            styleBuilder.setTextColor(colorToBeApplied)
        }
        styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
        styleVal.putAll(styleBuilder.getSelectedViewStyle())
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleVal,imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background
            )
        )
        setUndoRedoEnabledState()
    }

    /**
     * The *Change handlers only restyle the text live while a control is dragged. Nothing is
     * recorded until the matching *Complete call, so one drag produces one undo entry.
     */
    override fun onColorOpacityChange(opacity: Int, isBg: Boolean) {
        if(isBg) {
            styleBuilder.setBackgroundOpacity(opacity)
        }
        else {
            styleBuilder.setTextOpacity(opacity)
        }
        styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
    }

    /**
     * Reapplies the final value first, so the recorded style matches what is shown.
     */
    override fun onColorOpacityComplete(opacity: Int, isBg: Boolean) {
        onColorOpacityChange(opacity,isBg)
        val styleVal: HashMap<TextStyle, Any> = hashMapOf()
        styleVal.putAll(styleBuilder.getSelectedViewStyle())
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleVal,imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background
            )
        )
        setUndoRedoEnabledState()
    }

    override fun onTextAlignmentSelected(alignment: Int) {
        styleBuilder.setTextAlignment(alignment)
        styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
        val styleVal: HashMap<TextStyle, Any> = hashMapOf()
        styleVal.putAll(styleBuilder.getSelectedViewStyle())
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleVal,imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background
            )
        )
        setUndoRedoEnabledState()
    }

    /**
     * Live spacing update only. onCharSpacingComplete records the result.
     */
    override fun onCharSpacingChange(spacing: Float) {
        styleBuilder.setCharacterSpacing(spacing)
        styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
    }

    override fun onLineSpacingChange(spacing: Float) {
        styleBuilder.setLineSpacing(spacing)
        styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
    }
    override fun onCharSpacingComplete(spacing: Float) {
        onCharSpacingChange(spacing)
        val styleVal: HashMap<TextStyle, Any> = hashMapOf()
        styleVal.putAll(styleBuilder.getSelectedViewStyle())
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleVal,imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background
            )
        )
        setUndoRedoEnabledState()
    }

    override fun onLineSpacingComplete(spacing: Float) {
        onLineSpacingChange(spacing)
        val styleVal: HashMap<TextStyle, Any> = hashMapOf()
        styleVal.putAll(styleBuilder.getSelectedViewStyle())
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleVal,imageEditor.getViewGestureAttributes(viewToBeAdded),addedText = mAddTextBinding.txtVw.text.toString(), background = background
            )
        )
        setUndoRedoEnabledState()
    }

    /**
     * Adds an image overlay from one of three sources, checked in order. First is a sticker model,
     * which is either a drawable resource or a time layout rendered to a bitmap. Second is a
     * picked bitmap. Otherwise it uses a drawable with gesture values from a copy. The first two
     * start from default gesture values. gestureVal must be non-null when both stickerModel and
     * resBitmap are null.
     */
    override fun onStickerSelected(stickerModel: StickerModel?, resBitmap: Bitmap?, drawable: Drawable?,gestureVal: Map<Properties, Float>?) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val gestureInfo = GestureInfo()
        val gestureValMap: HashMap<Properties, Float> = hashMapOf()

        val addStickerBinding = AddstickerviewBinding.inflate(inflater, null, false)
        viewToBeAdded = addStickerBinding.root
        if(stickerModel!=null) {
            if (stickerModel.mappingLayoutId == null) {
                addStickerBinding.stickerVw.setImageResource(stickerModel.resId)
            } else {
                val s = inflater.inflate(stickerModel.mappingLayoutId!!, null)
                val timeLayout = s.findViewById<FrameLayout>(R.id.timeLayout)
                // For time_format_box, characters 0, 1, 3 and 4 of the 24-hour time string fill
                // the four text views, and character 2 is skipped. Other layouts show getTimeAlone
                // in a single text view.
                if (stickerModel.mappingLayoutId == R.layout.time_format_box) {
                    val textView = timeLayout.findViewById<TextView>(R.id.timetxt0)
                    val textView1 = timeLayout.findViewById<TextView>(R.id.timetxt1)
                    val textView2 = timeLayout.findViewById<TextView>(R.id.timetxt2)
                    val textView3 = timeLayout.findViewById<TextView>(R.id.timetxt3)
                    val time = DateUtil().get24HourFormat(System.currentTimeMillis())
                    for (i in 0..3) {
                        if (i == 0) {
                            textView.text = time[i].toString()
                        }
                        if (i == 1) {
                            textView1.text = time[i].toString()
                        }
                        if (i == 2) {
                            textView2.text = time[i + 1].toString()
                        }
                        if (i == 3) {
                            textView3.text = time[i + 1].toString()
                        }
                    }
                } else {
                    timeLayout.findViewById<TextView>(R.id.timetxt).text =
                        DateUtil().getTimeAlone(System.currentTimeMillis())
                }
                // The inflated layout is never attached, so getBitmapFromView measures and draws
                // it offscreen into the bitmap the sticker shows.
                val bitmap = getBitmapFromView(timeLayout)

                addStickerBinding.stickerVw.setImageBitmap(bitmap)
            }
            gestureInfo.applyDefViewProperties(viewToBeAdded)
            gestureValMap.putAll(gestureInfo.getProp())
        }
        else if(resBitmap != null){
            // A picked image is shown as-is and starts from the default gesture values.
            addStickerBinding.stickerVw.setImageBitmap(resBitmap)
            gestureInfo.applyDefViewProperties(viewToBeAdded)
            gestureValMap.putAll(gestureInfo.getProp())
        }
        else{
            // The copy branch reuses the source's gesture values, resetting x and y to 0, and
            // records the original values.
            addStickerBinding.stickerVw.setImageDrawable(drawable)
            gestureInfo.setViewProp(gestureVal!!)
            gestureInfo.setViewX(0f)
            gestureInfo.setViewY(0f)
            gestureInfo.applyViewProperties(viewToBeAdded)
            gestureValMap.putAll(gestureVal)
        }


        // Delete removes the overlay from the editor. It then records a VIEW_UPDATE with no style
        // and the overlay's current gesture values.
        viewToBeAdded.findViewById<FrameLayout?>(R.id.deleteView)?.setOnClickListener {
            imageEditor.removeAddedView(viewToBeAdded)
            imageEditorActionHandler.addActionDetails(
                EditInfo(
                    EditInfo.VIEW_UPDATE,
                    selectedBitmapForCropping,viewToBeAdded,null,imageEditor.getViewGestureAttributes(viewToBeAdded), background = background
                )
            )
        }

        // Copy calls this method again with the sticker's drawable and current gesture values,
        // which takes the drawable branch.
        viewToBeAdded.findViewById<FrameLayout>(R.id.copyView).setOnClickListener {
            val drawable = addStickerBinding.stickerVw.drawable as Drawable
            onStickerSelected(null,null,drawable,imageEditor.getViewGestureAttributes(viewToBeAdded)!!)
        }

        // TouchListener receives this activity, which implements the onMove, onScaleProgress and
        // onGestureComplete callbacks below.
        viewToBeAdded.setOnTouchListener(
            TouchListener(
                this,
                mBinding.imageEditorView
            )
        )
        // The view is added before its entry is recorded. The entry holds the starting gesture
        // values captured above.
        imageEditor.addView(viewToBeAdded)
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,null,gestureValMap,background = background
            )
        )
        setUndoRedoEnabledState()

    }

    /**
     * Creates a text overlay and applies the given or default gestures and style. It adds the
     * overlay, records a VIEW_UPDATE and opens the text options fragment. Passing styleVal and
     * gestureVal duplicates an existing overlay, as the copy button does; passing both as null
     * gives a fresh default overlay. mAddTextBinding and viewToBeAdded are replaced here, so later
     * style callbacks act on this new text.
     */
    override fun onTextAdded(text: String, styleVal: HashMap<TextStyle, Any>?, gestureVal: Map<Properties, Float>?) {
        val fragmentNew = AddTextFragment()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        mAddTextBinding = AddtextviewBinding.inflate(inflater, null, false)
        viewToBeAdded = mAddTextBinding.root
        mAddTextBinding.txtVw.setText(text)
        viewToBeAdded.setOnTouchListener(
            TouchListener(
                this,
                mBinding.imageEditorView
            )
        )
        val gestureInfo = GestureInfo()

        val gestureValMap: HashMap<Properties, Float> = hashMapOf()
        val styleValMap: HashMap<TextStyle, Any> = hashMapOf()
        // A copy keeps the source's other gesture values but is placed at x and y 0.
        if(gestureVal != null) {
            gestureInfo.setViewProp(gestureVal)
            gestureInfo.setViewX(0f)
            gestureInfo.setViewY(0f)
            gestureInfo.applyViewProperties(viewToBeAdded)
            gestureValMap.putAll(gestureVal)
        }
        else{
            gestureInfo.applyDefViewProperties(viewToBeAdded)
            gestureValMap.putAll(gestureInfo.getProp())
        }
        // A given style is loaded into styleBuilder and applied. Otherwise the default style is
        // applied and becomes the builder's selection, so the fragment opened below starts from
        // it.
        if(styleVal != null){
            styleBuilder.setSelectedViewStyle(styleVal)
            styleBuilder.applyViewStyle(mAddTextBinding.txtVw)
            styleValMap.putAll(styleVal)
        }
        else{
            styleBuilder.applyDefStyle(mAddTextBinding.txtVw)
            styleBuilder.setSelectedViewStyle(styleBuilder.getStyle()!!)
            styleValMap.putAll(styleBuilder.getSelectedViewStyle())
        }
        imageEditor.addView(viewToBeAdded)
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.VIEW_UPDATE,
                selectedBitmapForCropping,viewToBeAdded,styleValMap,gestureValMap,addedText = text, background = background
            )
        )
        // Any open text, sticker or background tool is popped before AddTextFragment is pushed, so
        // tagged tools do not pile up in editFrame.
        removeIfFragmentAlreadyExists()
        supportFragmentManager.beginTransaction().add(R.id.editFrame, fragmentNew, "TEXTFRAGMENT")
            .addToBackStack(javaClass.canonicalName).commit()
        setUndoRedoEnabledState()

        // Delete removes the overlay and resets the editor. It records the removal with
        // isDeleteAction set, keeping the text and style in the entry.
        viewToBeAdded.findViewById<FrameLayout?>(R.id.deleteView)?.setOnClickListener {
            imageEditor.removeAddedView(viewToBeAdded)
            resetEditor()
            imageEditorActionHandler.addActionDetails(
                EditInfo(
                    EditInfo.VIEW_UPDATE,
                    selectedBitmapForCropping,viewToBeAdded,imageEditor.getViewStyleAttributes(viewToBeAdded),imageEditor.getViewGestureAttributes(viewToBeAdded),isDeleteAction = true,addedText = mAddTextBinding.txtVw.text.toString(), background = background
                )
            )
        }
        // Copy passes the current text, style and gestures back into this method.
        viewToBeAdded.findViewById<FrameLayout>(R.id.copyView).setOnClickListener {
            onTextAdded(mAddTextBinding.txtVw.text.toString(),imageEditor.getViewStyleAttributes(viewToBeAdded),imageEditor.getViewGestureAttributes(viewToBeAdded))
        }
        // cornerView2 opens updateText with the current text.
        viewToBeAdded.findViewById<FrameLayout>(R.id.cornerView2).setOnClickListener {
            updateText(mAddTextBinding.txtVw.text.toString())
        }
    }

    /**
     * Tapping a sticker closes any tagged tool and shows the header and footer again.
     */
    override fun onStickerClicked() {
        removeIfFragmentAlreadyExists()
        showHeaderFooter()
    }

    /**
     * Hides the header and footer and opens AddTextFragment with the current overlay's style
     * loaded.
     */
    override fun onTextClicked() {
        showHeaderFooter(false)
        showTextOptions()
    }

    /**
     * Live move. It builds a GestureInfo with the new x and y and applies it to viewToBeAdded.
     * Nothing is recorded here.
     */
    override fun onMove(x: Float, y: Float) {
        val gestureInfo = GestureInfo()
        gestureInfo.setX(x)
        gestureInfo.setY(y)
        gestureInfo.applyDefViewProperties(viewToBeAdded)
    }

    override fun onGestureComplete(x: Float, y: Float, scaleX:Float, scaleY:Float, angle:Float) {
        val gestureInfo = GestureInfo()
        // Read before the new values are applied, so the comparison below is between the old and
        // new gesture maps. Example: a touch that ends where it began yields equal maps and no new
        // entry, though the toolbar is still refreshed.
        val gestureValPrevious = imageEditor.getViewGestureAttributes(viewToBeAdded)
        gestureInfo.setX(x)
        gestureInfo.setY(y)
        gestureInfo.setScaleX(scaleX)
        gestureInfo.setScaleY(scaleY)
        gestureInfo.setRotation(angle)
        gestureInfo.applyDefViewProperties(viewToBeAdded)
        val gestureValMap: HashMap<Properties, Float> = hashMapOf()
        val styleValMap: HashMap<TextStyle, Any> = hashMapOf()
        gestureValMap.putAll(gestureInfo.getProp())
        styleValMap.putAll(styleBuilder.getStyle())
        if(gestureValPrevious != gestureValMap) { // to not add same values to undo action list
            imageEditorActionHandler.addActionDetails(
                EditInfo(
                    EditInfo.VIEW_UPDATE,
                    selectedBitmapForCropping, viewToBeAdded, imageEditor.getViewStyleAttributes(
                        viewToBeAdded
                    ), gestureValMap, background = background
                )
            )
        }
        setUndoRedoEnabledState()

    }

    /**
     * Live pinch and rotate. The same scale goes to both x and y, and the angle becomes the
     * rotation. Recording waits for onGestureComplete.
     */
    override fun onScaleProgress(scale: Float, angle: Float) {
        val gestureInfo = GestureInfo()
        gestureInfo.setScaleX(scale)
        gestureInfo.setScaleY(scale)
        gestureInfo.setRotation(angle)
        gestureInfo.applyDefViewProperties(viewToBeAdded)
    }

    /**
     * Takes an edited base image. It replaces selectedBitmapForCropping, is shown in iv, and is
     * recorded as an IMAGE_UPDATE.
     */
    override fun onImageEditApplied(img: Bitmap) {
        selectedBitmapForCropping = img
        reloadImage()
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.IMAGE_UPDATE,
                modifiedImg = img
            )
        )
        // A tool fragment is still in editFrame here, so onBackPressed takes its else branch. It
        // closes the tool and resets the editor instead of prompting to discard.
        onBackPressed()
        setUndoRedoEnabledState()
    }

    /**
     * Leaves the tool the same way as applying does, without recording anything.
     */
    override fun onCancelled() {
        onBackPressed()
    }

    /**
     * Sets the canvas colour and stores it in background, so VIEW_UPDATE entries recorded
     * afterwards carry it as well. Then records a BACKGROUND_UPDATE.
     */
    override fun onBackGroundSelected(colorToBeApplied: Int) {
        mBinding.imageEditorView.setBackgroundColor(colorToBeApplied)
        background = colorToBeApplied
        imageEditorActionHandler.addActionDetails(
            EditInfo(
                EditInfo.BACKGROUND_UPDATE,
                background = background
            )
        )
        setUndoRedoEnabledState()
    }

    /**
     * The picker is opened through setupPermissions, so it runs only via the gallery permission
     * flow.
     */
    fun showImages(){
        setupPermissions {
            IntentScreenActions(ctx).openImagePicker()
        }
    }


}
