#!/usr/bin/env python3
"""Fetches the Android libraries (AARs) that the app uses, puts their classes on one jar for the
class path, extracts their res/ for aapt and jetifies the ones built on the old support library.
Then links src/main/res with aapt, writes R for every package and the Robolectric test config.
Run from the project root; build.sh runs it before Maven."""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
OUT = os.path.join(ROOT, 'target', 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
JETIFY = {'arouter-api', 'percent', 'library-0.4.3', 'lib-core'}
APP_PACKAGE = 'com.nortevio.silver'


def run(cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def fetch():
    aars = [l.strip() for l in open(os.path.join(ROOT, 'build', 'aars.txt')) if l.strip()]
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                   '<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   '</exclusion></exclusions></dependency>\n' % tuple(a.split(':')) for a in aars)
    deps += ('<dependency><groupId>com.android.tools.build.jetifier</groupId>'
             '<artifactId>jetifier-processor</artifactId><version>1.0.0-beta10</version></dependency>\n')
    os.makedirs(OUT, exist_ok=True)
    with open(os.path.join(OUT, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>aars</artifactId><version>1</version>'
                '<dependencies>%s</dependencies></project>' % deps)
    run(['mvn', '-q', '-B', '-f', os.path.join(OUT, 'pom.xml'), 'dependency:copy-dependencies',
         '-DincludeTypes=aar', '-DexcludeTransitive=true', '-DoutputDirectory=' + os.path.join(OUT, 'files')])
    run(['mvn', '-q', '-B', '-f', os.path.join(OUT, 'pom.xml'), 'dependency:copy-dependencies',
         '-DincludeTypes=jar', '-DoutputDirectory=' + os.path.join(OUT, 'jetifier')])
    return aars


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    return text


def extract(aars):
    classes = os.path.join(OUT, 'classes')
    res_root = os.path.join(OUT, 'res')
    shutil.rmtree(classes, ignore_errors=True)
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes)
    os.makedirs(res_root)
    packages, ids = [], set()
    for a in aars:
        g, name, v = a.split(':')
        aar = os.path.join(OUT, 'files', '%s-%s.aar' % (name, v))
        key = '%s-%s' % (name, v)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if 'classes.jar' in names:
                jar = os.path.join(classes, key + '.jar')
                with open(jar, 'wb') as f:
                    f.write(z.read('classes.jar'))
                if name in JETIFY or key in JETIFY:
                    jet = jar + '.jet'
                    cp = os.pathsep.join(glob.glob(os.path.join(OUT, 'jetifier', '*.jar')))
                    run(['java', '-cp', cp, os.path.join(ROOT, 'build', 'Jetify.java'), jar, jet])
                    os.replace(jet, jar)
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                d = os.path.join(res_root, key)
                for n in res:
                    data = z.read(n)
                    if '/values' in n and n.endswith('.xml'):
                        text = fix_values(data.decode('utf-8'))
                        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
                        data = text.encode('utf-8')
                    elif n.endswith('.xml'):
                        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', data.decode('utf-8', 'replace')))
                    p = os.path.join(d, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, 'wb') as f:
                        f.write(data)
    d = os.path.join(res_root, 'zz-ids', 'res', 'values')
    os.makedirs(d)
    with open(os.path.join(d, 'aar_ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    with open(os.path.join(OUT, 'packages.txt'), 'w') as f:
        f.write('\n'.join(sorted(set(packages))) + '\n')
    # one jar for the class path
    merged = os.path.join(OUT, 'aar-classes.jar')
    seen = set()
    with zipfile.ZipFile(merged + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
        for jar in sorted(glob.glob(os.path.join(classes, '*.jar'))):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('/') or n in seen or n.startswith('META-INF/') and not n.startswith('META-INF/services') and not n.endswith('.kotlin_module'):
                        continue
                    seen.add(n)
                    out.writestr(n, z.read(n))
    os.replace(merged + '.tmp', merged)


def r_packages():
    """Every package whose R the code imports, and every AAR's own package."""
    pk = set(l.strip() for l in open(os.path.join(OUT, 'packages.txt')) if l.strip())
    for base in ('src/main/java', 'stubs', 'src/test/java', 'pending'):
        for dirpath, _, files in os.walk(os.path.join(ROOT, base)):
            for fn in files:
                if fn.endswith(('.java', '.kt')):
                    with open(os.path.join(dirpath, fn), encoding='utf-8', errors='replace') as f:
                        text = f.read()
                        pk.update(re.findall(r'^import\s+([a-z][\w.]*)\.R\b\s*;?\s*$', text, re.M))
                        pk.update(re.findall(r'\b((?:[a-z]\w*\.)+[a-z]\w*)\.R\.(?:id|layout|string|color|drawable|mipmap|dimen|style|styleable|attr|array|anim|raw|xml|bool|integer|font)\b', text))
    pk.discard(APP_PACKAGE)
    pk.discard('android')
    return sorted(pk)


def link():
    gen = os.path.join(ROOT, 'target', 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(ROOT, 'target', 'app.ap_'),
           '--extra-packages', ':'.join(r_packages()),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in sorted(glob.glob(os.path.join(OUT, 'res', '*', 'res'))):
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(cmd)
    proto = os.path.join(ROOT, 'src', 'main', 'proto')
    protos = sorted(glob.glob(os.path.join(proto, '**', '*.proto'), recursive=True))
    if protos:  # the quote protocol's messages, generated next to R; proto-include: imported only (kline and
        # baseprice are written in Java)
        run(['protoc', '-I' + proto, '-I' + os.path.join(ROOT, 'src', 'main', 'proto-include'),
             '--java_out=' + gen] + protos)
    test_res = os.path.join(ROOT, 'target', 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(test_res, exist_ok=True)
    with open(os.path.join(test_res, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (
                    os.path.join(ROOT, 'target', 'app.ap_'),
                    os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
                    assets, APP_PACKAGE))


if __name__ == '__main__':
    if not os.path.exists(os.path.join(OUT, 'aar-classes.jar')) or '--fetch' in sys.argv:
        extract(fetch())
    link()
