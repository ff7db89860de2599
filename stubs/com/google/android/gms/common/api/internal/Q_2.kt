// Stands in for a Play services connection-callbacks interface (short name Q_2).
package com.google.android.gms.common.api.internal

interface Q_2
