/*
 * Binds a list of actions to rows of a RecyclerView, one data-bound cell per action. Every row
 * gets the same bottom sheet fragment as its presenter, so taps in the cell layout reach that
 * fragment.
 */
package solribex.dk.porcus.risk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import solribex.dk.porcus.databinding.ChooseActionCellBinding
import solribex.dk.porcus.models.Action

class ChooseActionAdapter(
    var items: List<Action>,
    val actionBottomSheetFragment: ActionBottomSheetFragment
) : RecyclerView.Adapter<ChooseActionAdapter.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ChooseActionCellBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
        ViewHolder(it)
      }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position])
  }

  inner class ViewHolder(val binding: ChooseActionCellBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Action) {
      binding.item = item
      binding.presenter = actionBottomSheetFragment
      // Applies the bindings now, so a recycled row never shows the previous action for a frame.
      binding.executePendingBindings()
    }
  }
}
