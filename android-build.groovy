// Runs in phase 'initialize' via gmavenplus (bindings: project, session, log).
// (a) Every resolved artifact of type 'aar' is unpacked to target/aar/<g>_<a>_<v>/ and the
//     artifact's file is swapped for its classes.jar with a 'jar' handler, so the Kotlin and
//     Java compilers and Surefire put it on the class path (Maven resolves dependencies once
//     per project for the whole build, so the change holds for all later plugins).
// (b) aapt (Debian, v1) links app res + all AAR res against framework-res.apk (API 29):
//     R.java for the app and every library package, and target/resources.ap_.
// (c) test_config.properties for Robolectric.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def t0 = System.currentTimeMillis()

// Rewrite the few aapt2-only constructs in AAR values XML that Debian's aapt (v1) rejects.
def fixRes(File res, int maxQualifier) {
    // resource dirs for API > 29 (values-v31, drawable-v30...) name framework resources that
    // framework-res.apk (API 29) lacks: drop them (the default resources are used instead)
    res.listFiles()?.findAll { (it.name =~ /-v(\d+)/).find() && (it.name =~ /-v(\d+)/)[0][1].toInteger() > maxQualifier }?.each { it.deleteDir() }
    // aapt2 <macro name="m">value</macro>: expand @macro/m in every XML file and drop the macros
    def macros = [:]
    res.listFiles()?.findAll { it.name.startsWith('values') }?.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            def t = f.getText('UTF-8')
            (t =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            def u = t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            if (u != t) f.write(u, 'UTF-8')
        }
    }
    if (macros) {
        res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.getText('UTF-8'), u = t
            for (int i = 0; i < 5 && u.contains('@macro/'); i++)
                u = u.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
            if (u != t) f.write(u, 'UTF-8')
        }
    }
    // forward references to ids declared later in the same layout: aapt v1 wants @+id
    res.listFiles()?.findAll { !it.name.startsWith('values') }?.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            def t = f.getText('UTF-8')
            def u = t.replace('"@id/', '"@+id/')
            if (u != t) f.write(u, 'UTF-8')
        }
    }
    res.listFiles()?.findAll { it.name.startsWith('values') }?.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            def t = f.getText('UTF-8')
            def u = t
                // <id name="x"/>  ->  <item type="id" name="x"/>
                .replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
                // <dimen name="x">30%</dimen> (fraction in a dimen)
                .replaceAll(/<dimen(\s+name="[^"]+")>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item type="dimen"$1 format="fraction">$2</item>')
                // <attr format="dimension" name="android:translationX"/> inside a styleable: drop format
                .replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/, '$1$2')
                .replaceAll(/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
            if (u != t) f.write(u, 'UTF-8')
        }
    }
}
def build = new File(project.build.directory)
def aarRoot = new File(build, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
jarHandler.extension = 'jar'

def resDirs = []
def pkgs = new LinkedHashSet<String>()
def extra = []
def all = new LinkedHashSet(project.artifacts)
all.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                def f = new File(dir, e.name)
                if (e.directory) { f.mkdirs() }
                else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } }
            }
        }
        fixRes(new File(dir, 'res'), (project.properties['android.res.maxSdkQualifier'] ?: '35').toInteger())
        stamp.text = a.file.path
    }
    def cj = new File(dir, 'classes.jar')
    a.file = cj.exists() ? cj : dir
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '__' + j.name, a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        extra << x
    }
    if (a.scope in ['compile', 'runtime']) {
        def res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) resDirs << res
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (m.find()) pkgs << m.group(1)
    }
}
if (extra) { all.addAll(extra); project.setResolvedArtifacts(all) }

// framework-res.apk is API 29. Newer libraries name framework resources added in API 30-35
// (android:lStar, @android:color/system_*...). Build a small second 'android' package that
// declares just those, with their real ids read from android-all's android.R classes, and
// pass it to aapt as a second -I.
def frameworkApk = project.properties['android.jar']
def extraApk = new File(build, 'android-extra/android-extra.apk')
def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
if (androidAll && !extraApk.exists()) {
    def have = new HashSet<String>()
    def dump = ['aapt', 'dump', 'resources', frameworkApk].execute()
    def dout = new StringBuffer(); dump.waitForProcessOutput(dout, new StringBuffer())
    (dout =~ /spec resource 0x[0-9a-f]{8} android:([a-z]+\/[A-Za-z0-9_.]+):/).each { m -> have << m[1] }
    def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def pub = new StringBuilder('<resources>\n'), defs = new StringBuilder('<resources>\n')
    def tmpl = [attr: '<attr name="%s"/>', color: '<color name="%s">#00000000</color>',
                dimen: '<dimen name="%s">0dp</dimen>', id: '<item type="id" name="%s"/>',
                string: '<string name="%s">%s</string>', bool: '<bool name="%s">false</bool>',
                integer: '<integer name="%s">0</integer>', drawable: '<drawable name="%s">#00000000</drawable>']
    int n = 0
    tmpl.each { type, fmt ->
        def c
        try { c = cl.loadClass('android.R$' + type) } catch (ClassNotFoundException e) { return }
        c.fields.each { fld ->
            if (fld.type != int.class) return
            int id = fld.getInt(null)
            def hex = String.format('%08x', id)
            if (have.contains(type + '/' + fld.name) || ((id >> 16) & 0xff) > 0x20) return  // skip staged-API types (0x01b7....)
            pub << "  <public type=\"${type}\" name=\"${fld.name}\" id=\"0x${hex}\"/>\n"
            defs << '  ' << String.format(fmt, fld.name, fld.name) << '\n'
            n++
        }
    }
    def ed = extraApk.parentFile
    new File(ed, 'res/values').mkdirs()
    new File(ed, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    new File(ed, 'res/values/public.xml').text = pub.append('</resources>\n').toString()
    new File(ed, 'res/values/defs.xml').text = defs.append('</resources>\n').toString()
    def xp = ['aapt', 'package', '-x', '-f', '-M', new File(ed, 'AndroidManifest.xml').path,
              '-S', new File(ed, 'res').path, '-F', extraApk.path].execute()
    def xe = new StringBuffer(); xp.waitForProcessOutput(new StringBuffer(), xe)
    if (xp.exitValue() != 0) throw new RuntimeException('aapt (android-extra) failed:\n' + xe)
    log.info("android-extra.apk: ${n} framework resources of API 30+")
}


// The stand-ins in stubs/ compile with the app.
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
pkgs.remove(appPkg)
def gen = new File(build, 'generated-sources/r')
gen.deleteDir(); gen.mkdirs()
def ap = new File(build, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path,
           '-I', frameworkApk,
           '-J', gen.path, '-F', ap.path,
           '-S', new File(project.basedir, 'src/main/res').path]
if (extraApk.exists()) cmd += ['-I', extraApk.path]
def assetsDir = new File(project.basedir, 'src/main/assets')
if (assetsDir.isDirectory()) cmd += ['-A', assetsDir.path]
resDirs.each { cmd += ['-S', it.path] }
// (no --extra-packages: one full R for the app, tiny subclass stubs for the libraries below)
new File(build, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def p = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
p.waitForProcessOutput(out, err)
if (out) log.info(out.toString())
if (p.exitValue() != 0) {
    throw new RuntimeException("aapt failed (${p.exitValue()}):\n" + err)
}
def warn = err.toString().readLines().findAll { !(it =~ /ResourceType W|Package not found for resource #0101|entry count inconsistent/) }
if (warn) log.warn(warn.take(20).join('\n'))
// Library R classes: nested classes that extend the app's (JVM field resolution finds the
// inherited static fields), instead of aapt's full copy per package (43 x 2.5 MB of source).
def appR = new File(gen, appPkg.replace('.', '/') + '/R.java')
def rText = appR.getText('UTF-8').replace('public static final class ', 'public static class ')
appR.write(rText, 'UTF-8')
def nested = (rText =~ /public static class (\w+) \{/).collect { it[1] }
pkgs.each { pk ->
    def f = new File(gen, pk.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.write("package ${pk};\n\npublic final class R {\n" +
        nested.collect { "    public static final class ${it} extends ${appPkg}.R.${it} {}\n" }.join('') + "}\n", 'UTF-8')
}
project.addCompileSourceRoot(gen.path)


// Robolectric's native graphics reads the system fonts from the class path resource 'fonts/',
// which the app's own package 'fonts' (target/classes/fonts) would shadow: put the real ones
// first, in target/test-classes/fonts.
def nativeDist = project.artifacts.find { it.artifactId == 'nativeruntime-dist-compat' }
def fontsOut = new File(project.build.testOutputDirectory, 'fonts')
if (nativeDist && !fontsOut.isDirectory()) {
    new ZipFile(nativeDist.file).withCloseable { z ->
        z.entries().findAll { !it.directory && it.name.startsWith('fonts/') }.each { e ->
            def f = new File(project.build.testOutputDirectory, e.name)
            f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = ap.absolutePath
props['android_custom_package'] = appPkg
cfg.withWriter { props.store(it, 'generated by android-build.groovy') }
log.info("android-build: ${resDirs.size()} AAR res dirs, ${pkgs.size()} extra R packages, ${System.currentTimeMillis() - t0} ms")
