// Stands in for Google Play services' GoogleApiClient (play-services-base): a connection handle; nothing connects here.
package com.google.android.gms.common.api

abstract class GoogleApiClient
