package ui

import androidx.fragment.app.Fragment

/** Holds the fragment a posted action works on. */
class FragmentHolder(val fragment: Fragment)
