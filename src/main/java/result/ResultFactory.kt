package result

typealias ResultFactory = app.auth.data.ResultFactory
