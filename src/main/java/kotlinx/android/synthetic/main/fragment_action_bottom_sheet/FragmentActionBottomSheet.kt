package kotlinx.android.synthetic.main.fragment_action_bottom_sheet

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import solribex.dk.porcus.R

/**
 * The view accessor the Kotlin Android Extensions plugin generates for fragment_action_bottom_sheet;
 * valid while the fragment has its view.
 */
val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
