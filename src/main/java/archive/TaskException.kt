package archive

typealias TaskException = net.lingala.zip4j.exception.ZipException
