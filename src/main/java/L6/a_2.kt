package L6

// The short name the template screens open their zip archives with (path, password).
typealias a_2 = net.lingala.zip4j.ZipFile
