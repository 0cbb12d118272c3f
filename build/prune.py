#!/usr/bin/env python3
"""Static pre-pass for check.py --fixpoint: drops candidate files that import a name that nothing
declares (no source file in the set, no jar on the class path), then, repeatedly, the files that
import or use (same package, wildcard import) a class that only dropped files declared."""
import os, re, zipfile

JAVA_CLS = re.compile(r'^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+(\w+)', re.M)
KT_DECL = re.compile(r'^(?:(?:public|internal|private|protected|open|abstract|sealed|data|enum|annotation|inline|value|inner|final|'
                     r'operator|infix|suspend|tailrec|const|lateinit|override|companion|@[\w.]+(?:\([^)]*\))?)\s+)*'
                     r'(class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, *]+\.)?`?(\w+)`?', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
TOKEN = re.compile(r'\b[A-Z]\w*\b')


LAYOUTS = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'layout')


def lib_names(cp, cache):
    if os.path.exists(cache):
        lines = open(cache).read().split('\n')
        i = lines.index('--')
        return set(lines[:i]), set(lines[i + 1:])
    classes, pkgs = set(), set()
    for e in cp.split(':'):
        if e.endswith(('.jar', '.aar')) and os.path.isfile(e):
            try:
                z = zipfile.ZipFile(e)
            except zipfile.BadZipFile:
                continue
            for n in z.namelist():
                if n.endswith('.class') and not n.startswith('META-INF'):
                    c = n[:-6].replace('/', '.')
                    classes.add(c.replace('$', '.'))
                    parts = c.split('.')
                    for k in range(1, len(parts)):
                        pkgs.add('.'.join(parts[:k]))
        elif os.path.isdir(e):
            for d, _, fs in os.walk(e):
                for f in fs:
                    if f.endswith('.class'):
                        c = os.path.relpath(os.path.join(d, f[:-6]), e).replace('/', '.')
                        classes.add(c.replace('$', '.'))
                        pkgs.add(c.rsplit('.', 1)[0])
    with open(cache, 'w') as f:
        f.write('\n'.join(sorted(classes)) + '\n--\n' + '\n'.join(sorted(pkgs)))
    return classes, pkgs


class Src:
    def __init__(self, path):
        self.path = path
        s = open(path, encoding='utf-8', errors='replace').read()
        m = PKG.search(s)
        self.pkg = m.group(1) if m else ''
        self.kt = path.endswith('.kt')
        self.imports = IMP.findall(s)
        base = os.path.basename(path).split('.')[0]
        names = set()
        if self.kt:
            names.add(base + 'Kt')
            m2 = re.search(r'^@file:JvmName\("(\w+)"\)', s, re.M)
            if m2:
                names.add(m2.group(1))
            names.update(m.group(2) for m in KT_DECL.finditer(s))
        else:
            names.add(base)
            names.update(JAVA_CLS.findall(s))
        self.names = names
        body = IMP.sub('', s)
        self.tokens = set(TOKEN.findall(body))
        self.words = set(re.findall(r'\b\w+\b', body))


def prune(files, candidates, cp, cache, log=None):
    classes, pkgs = lib_names(cp, cache)
    srcs = {f: Src(f) for f in files}
    alive = set(files)

    def declared():
        d, p = set(), set()
        for f in alive:
            s = srcs[f]
            for n in s.names:
                d.add(s.pkg + '.' + n)
            parts = s.pkg.split('.')
            for k in range(1, len(parts) + 1):
                p.add('.'.join(parts[:k]))
        return d, p

    def resolves(imp, decl, dpk, kt):
        if imp.endswith('.*'):
            base = imp[:-2]
            m = re.match(r'kotlinx\.android\.synthetic\.main\.(\w+)(\.view)?$', base)
            if m:  # made by the kotlin-android-extensions plugin from the layout
                return os.path.exists(os.path.join(LAYOUTS, m.group(1) + '.xml'))
            return base in dpk or base in pkgs or base in decl or base in classes
        if imp in decl or imp in classes or imp.startswith(('java.', 'javax.')):
            return True
        parts = imp.split('.')
        for k in range(len(parts) - 1, 1, -1):
            pre = '.'.join(parts[:k])
            if pre in decl or pre in classes:
                return True
        parent = '.'.join(parts[:-1])
        if parent in pkgs:
            return True  # a function or property of a library package (can't tell from the jar listing)
        m = re.match(r'kotlinx\.android\.synthetic\.main\.(\w+)\.', imp)
        if m:  # made by the kotlin-android-extensions plugin from the layout
            return os.path.exists(os.path.join(LAYOUTS, m.group(1) + '.xml'))
        return False

    dropped_names = {}
    rnd = 0
    while True:
        rnd += 1
        decl, dpk = declared()
        # names per package that only dropped files declare
        gone = {}
        for f in set(files) - alive:
            s = srcs[f]
            for n in s.names:
                if s.pkg + '.' + n not in decl:
                    gone.setdefault(s.pkg, set()).add(n)
        drop = set()
        for f in alive:
            if not any(f.startswith(c + os.sep) for c in candidates):
                continue
            s = srcs[f]
            bad = [i for i in s.imports if not resolves(i, decl, dpk, s.kt)]
            if bad:
                drop.add(f)
                if log:
                    log.write('%s: unresolved import %s\n' % (f, bad[0]))
                continue
            used = gone.get(s.pkg, set()) & s.words
            for i in s.imports:
                if i.endswith('.*'):
                    used |= gone.get(i[:-2], set()) & s.words
            if used:
                drop.add(f)
                if log:
                    log.write('%s: uses dropped %s\n' % (f, sorted(used)[0]))
        if not drop:
            break
        alive -= drop
    return sorted(alive)
