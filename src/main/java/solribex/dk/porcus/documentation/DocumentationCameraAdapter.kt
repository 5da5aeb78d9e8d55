/*
 * Shows camera items in a RecyclerView, one data-bound cell per item. Each cell gets its item, the
 * fragment as presenter and the shared viewOnly flag.
 */
package solribex.dk.porcus.documentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import solribex.dk.porcus.databinding.DocumentationCameraCellBinding
import solribex.dk.porcus.models.CameraItem

/**
 * items is read on each count and bind, so changing it needs a notify call on the adapter before
 * it shows.
 */
class DocumentationCameraAdapter(
    var items: ArrayList<CameraItem>,
    val fragment: DocumentationFragment,
    val viewOnly: Boolean
) : RecyclerView.Adapter<DocumentationCameraAdapter.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ViewHolder(DocumentationCameraCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position])
  }

  inner class ViewHolder(val binding: DocumentationCameraCellBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CameraItem) {
      binding.item = item
      binding.presenter = fragment
      binding.viewOnly = viewOnly
      // Applies the bindings now, not on the next frame, so a recycled cell does not show the
      // previous item.
      binding.executePendingBindings()
    }
  }
}
