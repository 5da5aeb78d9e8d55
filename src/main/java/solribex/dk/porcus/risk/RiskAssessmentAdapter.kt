/*
 * Shows each RiskAssessmentQuestion in a data-bound RecyclerView cell. Every cell's binding gets
 * the question, the fragment as its presenter and the viewOnly flag. Setting items does not notify
 * the adapter, so the caller must do that.
 */
package solribex.dk.porcus.risk

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import solribex.dk.porcus.databinding.RiskAssessmentQuestionCellBinding
import solribex.dk.porcus.models.RiskAssessmentQuestion

class RiskAssessmentAdapter(
        var items: List<RiskAssessmentQuestion>,
        val makeRiskAssignmentFragment: MakeRiskAssessmentFragment,
        val viewOnly: Boolean) : RecyclerView.Adapter<RiskAssessmentAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RiskAssessmentQuestionCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(val binding: RiskAssessmentQuestionCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RiskAssessmentQuestion) {
            binding.item = item
            binding.presenter = makeRiskAssignmentFragment
            binding.viewOnly = viewOnly
            // Applies the new values at once, so a recycled row does not show the previous
            // question while it is laid out.
            binding.executePendingBindings()
        }
    }
}
