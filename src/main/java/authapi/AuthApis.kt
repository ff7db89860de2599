package authapi

typealias AuthApis = app.authapi.AuthApis
