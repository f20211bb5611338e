// Stands in for the image picker library's gallery screen: lists the files of the device's Pictures folder.
package picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.ArrayAdapter
import android.widget.ListView
import java.io.File
import java.io.FileOutputStream

class ImagePickerActivity : Activity() {
    private val picturesDir: File
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    private val selected = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false)
        val extensions = mutableSetOf<String>()
        if (intent.getBooleanExtra(EXTRA_SHOW_IMAGE, true)) extensions += IMAGE_EXTENSIONS
        if (intent.getBooleanExtra(EXTRA_SHOW_VIDEO, false)) extensions += VIDEO_EXTENSIONS
        val files = picturesDir.walk()
            .filter { it.isFile && it.extension.lowercase() in extensions }
            .sortedByDescending { it.lastModified() }
            .toList()
        val rows = files.map { it.toRelativeString(picturesDir) }.toMutableList()
        if (showCamera) rows.add(0, "拍照")
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        listView.setOnItemClickListener { _, _, position, _ ->
            if (showCamera && position == 0) {
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
            } else {
                select(files[if (showCamera) position - 1 else position].absolutePath)
            }
        }
        setContentView(listView)
    }

    /** Finishes with the chosen paths once maxCount files are chosen. */
    private fun select(path: String) {
        if (path !in selected) selected.add(path)
        if (selected.size >= intent.getIntExtra(EXTRA_MAX_COUNT, 1)) {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("select_result", selected))
            finish()
        }
    }

    /** The camera's picture is saved into the Pictures folder and chosen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap = data?.extras?.get("data") as? Bitmap
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && bitmap != null) {
            picturesDir.mkdirs()
            val file = File(picturesDir, "IMG_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            select(file.absolutePath)
        }
    }

    companion object {
        const val EXTRA_SHOW_CAMERA = "show_camera"
        const val EXTRA_SHOW_VIDEO = "show_video"
        const val EXTRA_SHOW_IMAGE = "show_image"
        const val EXTRA_MAX_COUNT = "max_count"
        private const val REQUEST_CAMERA = 1
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm")
    }
}
