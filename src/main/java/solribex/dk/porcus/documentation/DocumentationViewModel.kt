package solribex.dk.porcus.documentation

import androidx.lifecycle.ViewModel

/**
 * The documentation screen keeps its state in its binding and adapter; the view model holds none.
 */
class DocumentationViewModel : ViewModel()
