package errors

typealias TaskException = net.lingala.zip4j.exception.ZipException
