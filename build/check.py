#!/usr/bin/env python3
"""Compile check for development: compiles the given source roots or files (Kotlin with the same
plugins as the build, then Java) against the build's class path into a scratch folder, and prints
the errors. With --fixpoint, files under the --candidates roots that have errors are dropped and
the rest compiled again until what is left compiles; the list of those files is written to --out.
Needs target/ prepared once (./build.sh compile). Usage:
  python3 build/check.py src/main/java stubs [more files or dirs]
  python3 build/check.py --fixpoint --candidates pending --out target/ok.txt src/main/java stubs pending
"""
import argparse, os, re, shutil, subprocess, sys, tempfile, glob

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
M2 = os.path.expanduser('~/.m2/repository')
KV = '1.7.22'


def classpath():
    cp = os.path.join(ROOT, 'target', 'cp.txt')  # written by the build's Kotlin step
    if not os.path.exists(cp):
        subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(ROOT, 'pom.xml'), 'compile'], check=True)
    own = os.path.join(ROOT, 'target', 'classes')
    extra = [os.environ['CHECK_CP']] if os.environ.get('CHECK_CP') else []  # e.g. a built target/classes for a quick check
    return ':'.join(extra + [e for e in open(cp).read().strip().split(':') if e != own and not e.endswith('/target/classes')])


def kotlinc_cp():
    cp = os.path.join(ROOT, 'target', 'kotlinc-cp.txt')
    if not os.path.exists(cp):
        d = tempfile.mkdtemp()
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies>'
                    '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>'
                    '<version>%s</version></dependency></dependencies></project>' % KV)
        subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'), 'dependency:build-classpath',
                        '-Dmdep.outputFile=' + cp], check=True)
    return open(cp).read().strip()


def files_of(paths):
    out = []
    for p in paths:
        p = os.path.abspath(p)
        if os.path.isfile(p):
            out.append(p)
        else:
            for d, _, fs in os.walk(p):
                for f in fs:
                    if f.endswith(('.java', '.kt')) and not (f.startswith('R$') or re.match(r'.*\.\d+\.(java|kt)$', f)
                                                             or f in ('R.java', 'R.kt') and '/pending/' in d + '/'):
                        out.append(os.path.join(d, f))
    return sorted(set(out))


ERR = re.compile(r'^([^:\s]+\.(?:kt|java)):(\d+):(?:\d+:)? error: (.*)$')


def compile_once(files, out, log):
    kt = [f for f in files if f.endswith('.kt')]
    java = [f for f in files if f.endswith('.java')]
    gen = os.path.join(ROOT, 'target', 'generated-sources', 'r')
    r_files = files_of([gen]) if os.path.isdir(gen) else []
    errors = {}
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    cp = classpath()
    if kt:
        argf = os.path.join(out, 'kt.args')
        with open(argf, 'w') as f:
            args = ['-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '1.8', '-Xno-optimized-callable-references',
                    '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:warn', '-d', os.path.join(out, 'classes'), '-classpath', cp,
                    '-Xfriend-paths=' + os.environ.get('CHECK_CP', ''),
                    '-Xplugin=%s/org/jetbrains/kotlin/kotlin-android-extensions/%s/kotlin-android-extensions-%s.jar' % (M2, KV, KV),
                    '-Xplugin=%s/org/jetbrains/kotlin/kotlin-parcelize-compiler/%s/kotlin-parcelize-compiler-%s.jar' % (M2, KV, KV),
                    '-P', 'plugin:org.jetbrains.kotlin.android:package=com.nortevio.silver',
                    '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;%s/src/main/res/layout' % ROOT,
                    '-P', 'plugin:org.jetbrains.kotlin.android:features=views'] + kt + java + r_files
            f.write('\n'.join('"%s"' % a.replace('\\', '\\\\').replace('"', '\\"') for a in args))
        r = subprocess.run(['java', '-Xmx14g', '-Xss16m', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '@' + argf], capture_output=True, text=True)
        log.write(r.stdout + r.stderr)
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m:
                errors.setdefault(os.path.abspath(m.group(1)), []).append('%s: %s' % (m.group(2), m.group(3)))
        if r.returncode != 0 and not errors:
            errors['<kotlinc>'] = [(r.stdout + r.stderr)[-3000:]]
        if errors:
            return errors, 'kotlin'
    if java:
        argf = os.path.join(out, 'java.args')
        with open(argf, 'w') as f:
            f.write('\n'.join(['-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xmaxerrs', '1000000', '-proc:none',
                               '-d', os.path.join(out, 'classes'), '-cp', os.path.join(out, 'classes') + ':' + cp]
                              + ['"%s"' % j for j in java + r_files]))
        r = subprocess.run(['javac', '-J-Xmx8g', '@' + argf], capture_output=True, text=True)
        log.write(r.stdout + r.stderr)
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m:
                errors.setdefault(m.group(1), []).append('%s: %s' % (m.group(2), m.group(3)))
        if r.returncode != 0 and not errors:
            errors['<javac>'] = [(r.stdout + r.stderr)[-3000:]]
    return errors, 'java'


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('paths', nargs='+')
    ap.add_argument('--fixpoint', action='store_true')
    ap.add_argument('--candidates', action='append', default=[])
    ap.add_argument('--out', default=None)
    ap.add_argument('--prune', action='store_true', help='static pre-pass (build/prune.py) before compiling')
    ap.add_argument('--work', default=None, help='scratch folder (default: a new temp folder)')
    ap.add_argument('--drop-first', default=None, help='a compile log whose files with errors are dropped before round 1')
    a = ap.parse_args()
    files = files_of(a.paths)
    cands = [os.path.abspath(c) for c in a.candidates]
    work = a.work or tempfile.mkdtemp(prefix='check-')
    log = open(os.path.join(work, 'log.txt') if os.path.isdir(work) else '/dev/null', 'w') if False else None
    os.makedirs(work, exist_ok=True)
    log = open(os.path.join(work, 'compile.log'), 'w')
    if a.prune:
        sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
        import prune
        with open(os.path.join(work, 'prune.log'), 'w') as plog:
            before = len(files)
            gen = os.path.join(ROOT, 'target', 'generated-sources', 'r')
            files = prune.prune(files + (files_of([gen]) if os.path.isdir(gen) else []), cands, classpath(), os.path.join(ROOT, 'target', 'libnames.txt'), plog)
        files = [f for f in files if '/target/generated-sources/' not in f]
        print('prune: %d of %d files left' % (len(files), before), file=sys.stderr)
    def reprune(files, plog):
        gen = os.path.join(ROOT, 'target', 'generated-sources', 'r')
        left = prune.prune(files + (files_of([gen]) if os.path.isdir(gen) else []), cands, classpath(),
                           os.path.join(ROOT, 'target', 'libnames.txt'), plog)
        return [f for f in left if '/target/generated-sources/' not in f]
    if a.drop_first:
        bad = set(os.path.abspath(m.group(1)) for m in re.finditer(r'^(\S+?\.(?:kt|java)):\d+:(?:\d+:)? error', open(a.drop_first).read(), re.M))
        files = [f for f in files if os.path.abspath(f) not in bad or not any(os.path.abspath(f).startswith(c + '/') for c in cands)]
        if a.prune:
            files = reprune(files, open(os.path.join(work, 'prune2.log'), 'a'))
        print('drop-first: %d files left' % len(files), file=sys.stderr)
    rnd = 0
    while True:
        rnd += 1
        errors, stage = compile_once(files, os.path.join(work, 'out'), log)
        bad = [f for f in errors if not f.startswith('<')]
        print('round %d: %d files, %s errors in %d files' % (rnd, len(files), stage, len(bad)), file=sys.stderr)
        if not a.fixpoint or not errors:
            break
        drop = set(f for f in bad if any(f.startswith(c + '/') for c in cands))
        fixed_bad = [f for f in bad if f not in drop]
        if fixed_bad or not drop:
            print('errors outside the candidates:', file=sys.stderr)
            for f in fixed_bad[:50]:
                print(f, errors[f][:5], file=sys.stderr)
            for k in errors:
                if k.startswith('<'):
                    print(errors[k], file=sys.stderr)
            break
        files = [f for f in files if f not in drop]
        if a.prune:  # what only the dropped files declared goes too
            files = reprune(files, open(os.path.join(work, 'prune2.log'), 'a'))
    if not a.fixpoint:
        for f, es in sorted(errors.items()):
            for e in es:
                print('%s:%s' % (os.path.relpath(f, ROOT) if not f.startswith('<') else f, e))
    if a.out:
        with open(a.out, 'w') as f:
            f.write('\n'.join(os.path.relpath(x, ROOT) for x in files) + '\n')
    sys.exit(1 if errors else 0)


if __name__ == '__main__':
    main()
