// Stands in for Play services' Api under its short name i_2.
package com.google.android.gms.common.api

typealias i_2 = Api
