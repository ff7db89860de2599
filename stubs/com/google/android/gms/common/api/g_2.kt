// Stands in for Play services' Api.Client under its short name g_2.
package com.google.android.gms.common.api

typealias g_2 = Api.Client
