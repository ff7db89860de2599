// Stands in for a Play services base-client callbacks interface (short name f_2).
package com.google.android.gms.common.internal

interface f_2
