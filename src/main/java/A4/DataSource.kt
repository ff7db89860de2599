package A4

typealias DataSource = app.share.UploadButtonHolder
