package solribex.dk.porcus.main

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.LogsCellBinding
import solribex.dk.porcus.models.Log

/**
 * Rows report clicks to the fragment (onLogClicked). Callers notify the adapter after setItems.
 */
class LogsRecyclerViewAdapter(
    private var logs: List<Log>,
    val mainFragment: MainFragment
) : RecyclerView.Adapter<LogsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Read-only access to the list the rows are currently bound from.
     */
    val items: List<Log>
        get() = logs

    /**
     * A null list shows no rows.
     */
    fun setItems(items: List<Log>?) {
        logs = items ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LogsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = logs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(logs[position])

    inner class ViewHolder(val binding: LogsCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Log) {
            binding.item = item
            binding.presenter = mainFragment
            // Same split as MainFragment.onLogClicked: only "documentation" is documentation.
            binding.text = itemView.context.getString(
                if (item.type == "documentation") R.string.DOCUMENTATION else R.string.RISK_ACCESMENT
            )
            // Binds at once so the row shows its data before the flash below starts.
            binding.executePendingBindings()

            if (item.animate) {
                // Highlights a new row once: a flash over the row that fades out, leaving the
                // row's own background as it was.
                item.animate = false
                // The flag was cleared above, so a row scrolled out and back in binds without
                // flashing again.
                val flash = ColorDrawable(ContextCompat.getColor(itemView.context, R.color.colorYellowButton))
                itemView.foreground = flash
                // Alpha runs from 255 to 0 over 1000 ms: fully opaque at first, invisible after
                // one second.
                ObjectAnimator.ofInt(flash, "alpha", 255, 0).apply {
                    duration = 1000
                    // Removes the faded drawable so the row has no foreground left over when it is
                    // recycled.
                    doOnEnd { itemView.foreground = null }
                    start()
                }
            }
        }
    }
}
