// Stand-in for the app's backend server (the .example hosts and Pixabay's image search), run on this machine.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.GradientPaint
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * The backend over HTTPS, answering from a working copy of the data files beside this file
 * (stubs/backend/data, or the folder named by the system property backend.data).
 *
 * start(port) copies the data to a temporary folder, makes the images and template zips named
 * in it, makes a self-signed certificate for the hosts in hosts.txt with the JDK's keytool, and
 * starts the HTTPS server and a local proxy on port (0 picks a free one). The setting that points
 * the app's addresses here is the JVM's default ProxySelector: every http(s) request for another
 * host goes to that proxy, which tunnels the hosts in hosts.txt to the HTTPS server and refuses
 * all others. The JVM's trust store (javax.net.ssl.trustStore) and the default SSL socket factory
 * are set to the server's certificate. stop() puts all of these back.
 */
object BackendServer {

    private const val PASSWORD = "backend"

    private val gson = GsonBuilder().disableHtmlEscaping().create()

    private var https: HttpsServer? = null
    private var proxy: ServerSocket? = null
    private var executor: ExecutorService? = null
    private var previousSelector: ProxySelector? = null
    private var previousFactory: SSLSocketFactory? = null
    private var previousTrust: Map<String, String?> = emptyMap()
    private val lock = Any()

    @Volatile
    var port: Int = -1
        private set

    /** The working copy of the data, which uploads and deletes change. */
    @Volatile
    var dataDir: File? = null
        private set

    private var hosts: Set<String> = emptySet()

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): Int {
        if (https != null) return this.port
        val work = Files.createTempDirectory("backend").toFile()
        sourceDir().copyRecursively(File(work, "data"))
        val data = File(work, "data")
        dataDir = data
        hosts = File(data, "hosts.txt").readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.toSet()
        makeFiles(data)

        val keyStoreFile = File(work, "backend.p12")
        makeCertificate(keyStoreFile)
        val keyStore = KeyStore.getInstance("PKCS12")
        keyStoreFile.inputStream().use { keyStore.load(it, PASSWORD.toCharArray()) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, PASSWORD.toCharArray())
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trust.init(keyStore)
        val context = SSLContext.getInstance("TLS")
        context.init(keys.keyManagers, trust.trustManagers, null)

        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        executor = pool
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(context)
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = pool
        server.start()
        https = server

        val tunnel = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        proxy = tunnel
        this.port = tunnel.localPort
        pool.execute { acceptTunnels(tunnel, server.address.port) }

        previousTrust = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
            .associateWith { System.getProperty(it) }
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        previousSelector = ProxySelector.getDefault()
        ProxySelector.setDefault(LocalSelector(this.port))
        return this.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        val server = https ?: return
        ProxySelector.setDefault(previousSelector)
        previousFactory?.let { HttpsURLConnection.setDefaultSSLSocketFactory(it) }
        for ((key, value) in previousTrust) {
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        proxy?.close()
        server.stop(0)
        executor?.shutdownNow()
        dataDir?.parentFile?.deleteRecursively()
        https = null
        proxy = null
        executor = null
        dataDir = null
        port = -1
    }

    private fun sourceDir(): File {
        System.getProperty("backend.data")?.let { return File(it) }
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            val candidate = File(dir, "stubs/backend/data")
            if (candidate.isDirectory) return candidate
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/backend/data not found; set -Dbackend.data")
    }

    // ---- the setting: http(s) to every non-local host goes through the local proxy ----

    private class LocalSelector(val proxyPort: Int) : ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            val host = uri.host
            val scheme = uri.scheme?.lowercase()
            if (host == null || (scheme != "http" && scheme != "https") || host == "localhost" || host.startsWith("127.")) {
                return listOf(Proxy.NO_PROXY)
            }
            return listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort)))
        }

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: java.io.IOException?) {}
    }

    private fun acceptTunnels(tunnel: ServerSocket, httpsPort: Int) {
        while (!tunnel.isClosed) {
            val client = try {
                tunnel.accept()
            } catch (e: java.io.IOException) {
                return
            }
            executor?.execute { openTunnel(client, httpsPort) } ?: client.close()
        }
    }

    // Only "CONNECT host:443" for a host in hosts.txt is let through, to the HTTPS server.
    private fun openTunnel(client: Socket, httpsPort: Int) {
        client.use {
            val input = client.getInputStream()
            val head = readHead(input) ?: return
            val parts = head.lineSequence().first().split(" ")
            val target = parts.getOrNull(1) ?: ""
            val host = target.substringBefore(":").lowercase()
            if (parts[0] != "CONNECT" || host !in hosts) {
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
            Socket(InetAddress.getLoopbackAddress(), httpsPort).use { upstream ->
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                client.getOutputStream().flush()
                val back = executor?.submit(Runnable { pipe(upstream.getInputStream(), client.getOutputStream(), client) })
                pipe(input, upstream.getOutputStream(), upstream)
                back?.get()
            }
        }
    }

    private fun readHead(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        var matched = 0
        val end = "\r\n\r\n"
        while (matched < 4) {
            val b = input.read()
            if (b == -1) return null
            bytes.write(b)
            matched = if (b.toChar() == end[matched]) matched + 1 else if (b.toChar() == '\r') 1 else 0
        }
        return bytes.toString(Charsets.ISO_8859_1.name())
    }

    private fun pipe(from: InputStream, to: OutputStream, toSocket: Socket) {
        try {
            from.copyTo(to)
            to.flush()
            toSocket.shutdownOutput()
        } catch (_: java.io.IOException) {
        }
    }

    // ---- the certificate ----

    private fun makeCertificate(file: File) {
        val san = hosts.joinToString(",") { "dns:$it" } + ",dns:localhost,ip:127.0.0.1"
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "30", "-dname", "CN=backend.example", "-ext", "SAN=$san",
            "-keystore", file.path, "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD
        ).redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
        if (process.waitFor() != 0) throw IllegalStateException("keytool failed: $output")
    }

    // ---- files made from the data at start ----

    private fun makeFiles(data: File) {
        val files = File(data, "files")
        val templates = File(data, "templates")
        for (json in templates.listFiles { f -> f.name.endsWith(".json") }.orEmpty()) {
            val name = json.name.removeSuffix(".json")
            val zip = zipTemplate(name, json, files)
            val preview = image(name, 320, 180)
            if (isUserTemplate(data, name)) {
                zip.copyTo(File(files, "user_template_zip/$name.zip"), true)
                zip.delete()
                write(File(files, "user_template_image/$name.webp"), preview)
            } else {
                write(File(files, "preview/$name.webp"), preview)
                write(File(files, "image/$name.webp"), preview)
            }
        }
        for (category in readArray(data, "sticker_categories.json")) {
            for (sticker in category.asJsonObject.getAsJsonArray("stickers")) {
                val name = sticker.asJsonObject.get("file_name").asString
                write(File(files, "stickers/$name"), image(name, 128, 128))
            }
        }
        for (hit in readArray(data, "images.json")) {
            val o = hit.asJsonObject
            val name = o.get("name").asString
            write(File(files, "images/$name.png"), image(name, o.get("width").asInt / 4, o.get("height").asInt / 4))
        }
        for (upload in readArray(data, "user_templates.json")) {
            val user = upload.asJsonObject.get("user_id").asString
            write(File(files, "user_photo/$user.png"), image(user, 64, 64))
        }
    }

    private fun isUserTemplate(data: File, name: String): Boolean =
        readArray(data, "user_templates.json").any { it.asJsonObject.get("template_name").asString == name }

    /**
     * The archive holds one folder named after the template: Template.json, one .webp image per
     * image layer (named after the layer), and each text layer's font file.
     */
    private fun zipTemplate(name: String, json: File, files: File): File {
        val template = JsonParser.parseString(json.readText()).asJsonObject
        val zip = File(files, "zip/$name.zip")
        zip.parentFile.mkdirs()
        ZipOutputStream(zip.outputStream()).use { out ->
            fun entry(path: String, bytes: ByteArray) {
                out.putNextEntry(ZipEntry("$name/$path"))
                out.write(bytes)
                out.closeEntry()
            }
            out.putNextEntry(ZipEntry("$name/"))
            out.closeEntry()
            entry("Template.json", json.readBytes())
            val width = template.get("Image_width")?.asInt ?: 1080
            val height = template.get("Image_height")?.asInt ?: 1080
            // The background, under the name the editor saves and reads it by.
            entry(template.get("bgimage")?.asString ?: "BG.webp", image(name, width / 4, height / 4))
            val added = HashSet<String>()
            for (element in template.getAsJsonArray("layer")) {
                val layer = element.asJsonObject
                if (layer.get("isText")?.asBoolean == true) {
                    val font = layer.get("textFontPath")?.asString?.substringAfterLast('/') ?: continue
                    val fontFile = File(files, "fonts/$font")
                    if (fontFile.isFile && added.add(font)) entry(font, fontFile.readBytes())
                } else {
                    val layerName = layer.get("name").asString
                    if (added.add("$layerName.webp")) entry("$layerName.webp", image(layerName, 96, 96))
                }
            }
        }
        return zip
    }

    /**
     * A PNG (the decoders read it whatever the file is called): a gradient in two colours taken
     * from the name, with a lighter disc in the middle.
     */
    private fun image(seed: String, width: Int, height: Int): ByteArray {
        val w = maxOf(width, 8)
        val h = maxOf(height, 8)
        val hash = seed.hashCode()
        val first = Color.getHSBColor(((hash and 0xff) / 255f), 0.6f, 0.9f)
        val second = Color.getHSBColor((((hash shr 8) and 0xff) / 255f), 0.7f, 0.5f)
        val picture = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        val g = picture.createGraphics()
        g.paint = GradientPaint(0f, 0f, first, w.toFloat(), h.toFloat(), second)
        g.fillRect(0, 0, w, h)
        g.color = Color(255, 255, 255, 120)
        val d = minOf(w, h) / 2
        g.fillOval((w - d) / 2, (h - d) / 2, d, d)
        g.dispose()
        val bytes = ByteArrayOutputStream()
        ImageIO.write(picture, "png", bytes)
        return bytes.toByteArray()
    }

    private fun write(file: File, bytes: ByteArray) {
        file.parentFile.mkdirs()
        file.writeBytes(bytes)
    }

    // ---- requests ----

    private class Request(val exchange: HttpExchange) {
        val host: String = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(":").lowercase()
        val path: String = exchange.requestURI.rawPath ?: "/"
        val endpoint: String = URLDecoder.decode(path.trimEnd('/').substringAfterLast('/'), "UTF-8")
        val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)
        val body: ByteArray = exchange.requestBody.readBytes()
        val contentType: String = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val form: Map<String, String> =
            if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(String(body, Charsets.UTF_8)) else emptyMap()

        fun param(name: String): String? = form[name] ?: query[name]
    }

    private class Part(val name: String, val fileName: String?, val bytes: ByteArray)

    private class Reply(val code: Int, val type: String, val bytes: ByteArray)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val request = Request(exchange)
            synchronized(lock) { route(request, dataDir ?: throw IllegalStateException("stopped")) }
        } catch (e: Exception) {
            json(500, status(500, e.toString()))
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.use { it.write(reply.bytes) }
    }

    private fun route(r: Request, data: File): Reply {
        val files = File(data, "files")
        if (r.host == "pixabay.com") {
            return if (r.path.startsWith("/get/")) file(File(files, "images/${r.endpoint}")) else searchImages(r, data)
        }
        if (r.path.contains("/Templates/")) return file(File(files, "zip/${r.endpoint}"))
        if (r.path.contains("/preview/")) return file(File(files, "preview/${r.endpoint}"))
        return when (r.endpoint) {
            "download.php" -> download(r, files)
            "get_categories.php" -> categories(r, data)
            "get_templates.php" -> templates(r, data)
            "get_category_templates.php" -> categoryTemplates(r, data)
            "invitations.json" -> json(200, readArray(data, "invitations.json"))
            "posters.json" -> json(200, read(data, "posters.json"))
            "app_info.php" -> appInfo(data)
            "user_info.php" -> userInfo(r, data)
            "sticker_categories.php" -> stickerCategories(data)
            "stickers.php" -> stickers(r, data)
            "user_uploads.php" -> userUploads(data)
            "user_templates.php" -> userTemplates(r, data)
            "upload_template.php" -> upload(r, data)
            "delete_template.php" -> delete(r, data)
            "update_view_count.php" -> updateViewCount(r, data)
            "update_stats.php" -> updateStats(r, data)
            "", "TamilThumbnail", "apps" -> Reply(200, "text/plain; charset=utf-8", "Tamil Poster Maker backend".toByteArray())
            else -> json(404, status(404, "No such endpoint: ${r.path}"))
        }
    }

    private fun download(r: Request, files: File): Reply {
        val type = r.param("filetype") ?: return json(400, status(400, "filetype missing"))
        val name = r.param("download") ?: return json(400, status(400, "download missing"))
        val folder = when (type) {
            "user_upload" -> "user_template_image"
            else -> type
        }
        return file(File(files, "$folder/$name"))
    }

    private fun file(file: File): Reply {
        val root = dataDir?.canonicalFile ?: return json(404, status(404, "stopped"))
        if (!file.canonicalPath.startsWith(root.path + File.separator) || !file.isFile) {
            return json(404, status(404, "File not found: ${file.name}"))
        }
        val type = when (file.extension) {
            "zip" -> "application/zip"
            "ttf" -> "font/ttf"
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> "application/octet-stream"
        }
        return Reply(200, type, file.readBytes())
    }

    private fun categories(r: Request, data: File): Reply {
        val language = r.param("language")
        val all = readArray(data, "categories.json").map { it.asJsonObject }
            .filter { language == null || it.get("language").asString == language }
        val result = status(200, "Categories")
        for (type in listOf("invitation", "poster", "thumbnail")) {
            result.add(type, JsonArray().apply { all.filter { it.get("type").asString == type }.forEach { add(it) } })
        }
        return json(200, result)
    }

    // filter, when given, is an app type (the app sends "thumbnail", "poster" or "invitation"): it keeps
    // the templates whose category (by id) is of that type.
    private fun templates(r: Request, data: File): Reply {
        val category = r.param("category_name")
        val filter = r.param("filter")?.lowercase()
        val language = r.param("language")
        val typed = readArray(data, "categories.json").map { it.asJsonObject }
            .filter { it.get("type").asString == filter }.map { it.get("category_id").asString }
        val list = readArray(data, "templates.json").map { it.asJsonObject }.filter {
            (category.isNullOrEmpty() || category.equals("all", true) || it.get("category_name").asString.equals(category, true)) &&
                (language == null || it.get("language").asString == language) &&
                (filter.isNullOrEmpty() || it.get("category_id").asString in typed)
        }
        return json(200, status(200, "Templates").apply { add("data", toArray(list)) })
    }

    private fun categoryTemplates(r: Request, data: File): Reply {
        val id = r.param("category_id") ?: return json(400, status(400, "category_id missing"))
        val list = readArray(data, "templates.json").map { it.asJsonObject }.filter { it.get("category_id").asString == id }
        if (list.isEmpty()) return json(404, status(404, "No templates in category $id"))
        return json(200, status(200, "${list.size} templates").apply { add("data", toArray(list)) })
    }

    private fun userInfo(r: Request, data: File): Reply {
        val id = r.param("user_id") ?: return json(400, status(400, "user_id missing"))
        val users = readArray(data, "users.json")
        val user = JsonObject()
        for (key in listOf("user_id", "email", "photo", "name", "player_id", "version", "is_pro")) {
            r.param(key)?.let { user.addProperty(key, it) }
        }
        val kept = users.filter { it.asJsonObject.get("user_id").asString != id }
        save(data, "users.json", toArray(kept.map { it.asJsonObject } + user))
        return json(200, status(200, "User saved"))
    }

    private fun appInfo(data: File): Reply {
        val info = read(data, "app_info.json").asJsonObject
        info.add("categories", stickerCategoryList(data))
        return json(200, info)
    }

    private fun stickerCategories(data: File): Reply =
        json(200, JsonObject().apply {
            addProperty("status", 200)
            add("categories", stickerCategoryList(data))
        })

    private fun stickerCategoryList(data: File): JsonArray {
        val categories = JsonArray()
        for (element in readArray(data, "sticker_categories.json")) {
            val o = element.asJsonObject
            categories.add(JsonObject().apply {
                addProperty("id", o.get("id").asString)
                addProperty("name", o.get("name").asString)
            })
        }
        return categories
    }

    // category is the category's name, as the sticker screen sends it, or its id.
    private fun stickers(r: Request, data: File): Reply {
        val id = r.param("category")
        val category = readArray(data, "sticker_categories.json").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id || it.get("name").asString.equals(id, true) }
            ?: return json(404, status(404, "No sticker category $id"))
        val list = JsonArray()
        for (element in category.getAsJsonArray("stickers")) {
            list.add(element.asJsonObject.deepCopy().apply {
                addProperty("category_id", category.get("id").asString)
                addProperty("category_name", category.get("name").asString)
            })
        }
        return json(200, status(200, "${list.size()} stickers").apply { add("data", list) })
    }

    /** Pixabay-style search: every word of q must be among an image's tags; per_page hits of the page asked for. */
    private fun searchImages(r: Request, data: File): Reply {
        // The query is split on spaces, plus signs and commas, and each word must occur inside
        // some tag. The key parameter that Pixabay requires is never read here, so a search
        // without it still gets hits.
        val words = (r.param("q") ?: "").lowercase().split(Regex("[\\s+,]+")).filter { it.isNotEmpty() }
        // per_page is taken as given and not held to Pixabay's range of 3 to 200. The defaults
        // match Pixabay's: 20 hits per page and page 1.
        val perPage = r.param("per_page")?.toIntOrNull() ?: 20
        val page = r.param("page")?.toIntOrNull() ?: 1
        val matches = readArray(data, "images.json").map { it.asJsonObject }.filter { image ->
            val tags = image.get("tags").asString.lowercase().split(Regex(",\\s*"))
            words.all { word -> tags.any { it.contains(word) } }
        }
        val hits = JsonArray()
        for (image in matches.drop((page - 1) * perPage).take(perPage)) {
            val name = image.get("name").asString
            val width = image.get("width").asInt
            val height = image.get("height").asInt
            // One address stands for every size, whereas Pixabay gives separate, smaller files for
            // previewURL (up to 150 px) and webformatURL (up to 640 px). The file it points to is
            // the PNG stored at a quarter of imageWidth by imageHeight.
            val url = "https://pixabay.com/get/$name.png"
            hits.add(JsonObject().apply {
                addProperty("id", image.get("id").asInt)
                addProperty("pageURL", "https://pixabay.com/photos/$name/")
                addProperty("type", "photo")
                addProperty("tags", image.get("tags").asString)
                addProperty("previewURL", url)
                addProperty("previewWidth", width / 4)
                addProperty("previewHeight", height / 4)
                addProperty("webformatURL", url)
                addProperty("webformatWidth", width / 4)
                addProperty("webformatHeight", height / 4)
                addProperty("largeImageURL", url)
                addProperty("fullHDURL", url)
                addProperty("imageURL", url)
                addProperty("imageWidth", width)
                addProperty("imageHeight", height)
                addProperty("imageSize", File(data, "files/images/$name.png").length())
                addProperty("views", 0)
                addProperty("downloads", 0)
                addProperty("likes", 0)
                addProperty("comments", 0)
                // The id is the user name's hash kept to 0 to 65535, so two names can share one;
                // on Pixabay it is the uploader's own account id.
                addProperty("user_id", image.get("user").asString.hashCode() and 0xffff)
                addProperty("user", image.get("user").asString)
                addProperty("userImageURL", "")
            })
        }
        return json(200, JsonObject().apply {
            addProperty("total", matches.size)
            // Here totalHits always equals total, while Pixabay caps totalHits at the number of
            // results its API will serve, 500 by default.
            addProperty("totalHits", matches.size)
            add("hits", hits)
        })
    }

    private fun userUploads(data: File): Reply {
        val list = readArray(data, "user_templates.json").map { it.asJsonObject }.map { upload ->
            JsonObject().apply {
                for (key in listOf("app_type", "aspect_ratio", "created_at", "template_name")) add(key, upload.get(key))
                addProperty("id", upload.get("id").asString)
            }
        }
        return json(200, status(200, "${list.size} uploads").apply { add("data", toArray(list)) })
    }

    private fun userTemplates(r: Request, data: File): Reply {
        val pageSize = 10
        val approved = readArray(data, "user_templates.json").map { it.asJsonObject }.filter { it.get("is_approved").asInt == 1 }
        val pages = maxOf(1, (approved.size + pageSize - 1) / pageSize)
        val page = r.param("page")?.toIntOrNull() ?: 1
        if (page < 1 || page > pages) return json(404, status(404, "No page $page"))
        val list = approved.drop((page - 1) * pageSize).take(pageSize).map { upload ->
            upload.deepCopy().apply { remove("aspect_ratio") }
        }
        return json(200, status(200, "User templates").apply {
            addProperty("current_page", page)
            addProperty("total_pages", pages)
            add("data", toArray(list))
        })
    }

    // The new upload waits for approval: it is in the uploads list, not yet in user_templates.php.
    private fun upload(r: Request, data: File): Reply {
        val boundary = r.contentType.substringAfter("boundary=", "").trim('"')
        if (!r.contentType.startsWith("multipart/form-data") || boundary.isEmpty()) {
            return json(400, status(400, "multipart body expected"))
        }
        val parts = parseMultipart(r.body, boundary).associateBy { it.name }
        fun text(name: String) = parts[name]?.bytes?.toString(Charsets.UTF_8)
        val name = text("template_name")?.trim()
        val zip = parts["zipFile"]
        val image = parts["imageFile"]
        if (name.isNullOrEmpty() || zip == null || image == null || !name.matches(Regex("[\\w .-]+"))) {
            return json(400, status(400, "template_name, zipFile and imageFile are required"))
        }
        val uploads = readArray(data, "user_templates.json").map { it.asJsonObject }
        if (uploads.any { it.get("template_name").asString == name }) {
            return json(409, status(409, "A template named $name exists"))
        }
        val files = File(data, "files")
        write(File(files, "user_template_zip/$name.zip"), zip.bytes)
        write(File(files, "user_template_image/$name.webp"), image.bytes)
        val entry = JsonObject().apply {
            addProperty("app_type", text("app_type") ?: "")
            addProperty("aspect_ratio", "")
            addProperty("category_id", 0)
            addProperty("category_name", "")
            addProperty("created_at", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
            addProperty("description", text("description") ?: "")
            addProperty("download_count", 0)
            addProperty("id", (uploads.maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
            addProperty("is_approved", 0)
            addProperty("is_pro", 0)
            addProperty("language", text("language") ?: "")
            addProperty("like_count", 0)
            addProperty("tags", text("tags") ?: "")
            addProperty("template_name", name)
            addProperty("template_type", 0)
            addProperty("user_id", text("user_id") ?: "")
            addProperty("user_name", "")
            addProperty("user_photo", "")
            addProperty("view_count", 0)
        }
        save(data, "user_templates.json", toArray(uploads + entry))
        return json(200, status(200, "Uploaded Successfully"))
    }

    private fun delete(r: Request, data: File): Reply {
        val name = r.param("template_name") ?: return json(400, status(400, "template_name missing"))
        val uploads = readArray(data, "user_templates.json").map { it.asJsonObject }
        val kept = uploads.filter { it.get("template_name").asString != name }
        if (kept.size == uploads.size) return json(404, status(404, "No template $name"))
        save(data, "user_templates.json", toArray(kept))
        File(data, "files/user_template_zip/$name.zip").delete()
        File(data, "files/user_template_image/$name.webp").delete()
        return json(200, status(200, "Deleted Successfully"))
    }

    // The reply is a JSON string, which the caller reads as Call<String?>.
    private fun updateViewCount(r: Request, data: File): Reply {
        val name = r.param("template_name") ?: return json(400, status(400, "template_name missing"))
        val uploads = readArray(data, "user_templates.json").map { it.asJsonObject }
        val upload = uploads.firstOrNull { it.get("template_name").asString == name }
            ?: return json(404, status(404, "No template $name"))
        upload.addProperty("view_count", upload.get("view_count").asInt + 1)
        save(data, "user_templates.json", toArray(uploads))
        return json(200, com.google.gson.JsonPrimitive("View count updated"))
    }

    // type "downloadCount" counts a download; any other type counts a view.
    private fun updateStats(r: Request, data: File): Reply {
        val id = r.param("template_id") ?: return json(400, status(400, "template_id missing"))
        val key = if (r.param("type") == "downloadCount") "download_count" else "view_count"
        val templates = readArray(data, "templates.json").map { it.asJsonObject }
        val template = templates.firstOrNull { it.get("template_name").asString == id || it.get("id").asString == id }
            ?: return json(404, status(404, "No template $id"))
        template.addProperty(key, ((template.get(key).asString.toIntOrNull() ?: 0) + 1).toString())
        save(data, "templates.json", toArray(templates))
        return json(200, status(200, "Updated"))
    }

    // ---- helpers ----

    private fun status(code: Int, message: String) = JsonObject().apply {
        addProperty("status", code)
        addProperty("message", message)
    }

    private fun json(code: Int, body: JsonElement) =
        Reply(code, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))

    private fun read(data: File, name: String): JsonElement = JsonParser.parseString(File(data, name).readText())

    private fun readArray(data: File, name: String): JsonArray = read(data, name).asJsonArray

    private fun save(data: File, name: String, value: JsonElement) {
        File(data, name).writeText(GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(value) + "\n")
    }

    private fun toArray(list: List<JsonElement>) = JsonArray().apply { list.forEach { add(it) } }

    private fun parseForm(text: String?): Map<String, String> {
        if (text.isNullOrEmpty()) return emptyMap()
        return text.split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
    }

    private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = ArrayList<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            var partStart = start + delimiter.size
            if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
            partStart += 2
            val next = indexOf(body, delimiter, partStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
            if (headerEnd < 0 || headerEnd > next) break
            val headers = String(body, partStart, headerEnd - partStart, Charsets.UTF_8)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            parts.add(Part(name, fileName, body.copyOfRange(headerEnd + 4, next - 2)))
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) {
                if (data[i + j] != pattern[j]) continue@outer
            }
            return i
        }
        return -1
    }
}
