#!/usr/bin/env python3
"""Makes the AARs' res folders digestible for Debian's aapt 1 (resources.sh), and fixes up the R it writes.

  aar_res.py res FRAMEWORK_APK AAR_DIR OUT_DIR
      For each AAR_DIR/<name>/ with a non-empty res/, writes OUT_DIR/<name>/res (files that need no change are
      hard links) and OUT_DIR/<name>/AndroidManifest.xml. The fixes, all for what aapt2 takes and aapt 1 rejects:
      - <id name="x"/>                    -> <item type="id" name="x"/>
      - <dimen name="x">30%</dimen>      -> <item name="x" type="dimen">30%</item>
      - <macro name="m">v</macro>          dropped; each @macro/m is replaced by v
      - a declare-styleable's repeated <attr> is dropped, and the format of its <attr name="android:x">
      - @id/x in layouts and other XML files -> @+id/x (aapt 1 wants an id declared before its first use)
      - framework attributes and resources that the framework APK lacks (newer than its API level: android:lStar,
        @android:color/system_*, ...) are dropped: a style's <item>, a declare-styleable's <attr>, a values
        resource, an XML attribute; an XML file in a -vNN folder that names one is dropped when another variant of
        it stands in a lower folder (the lower one is then used). A values resource dropped so that no variant of
        it is left (material's -v31 dynamic colors) takes with it the values resources and style items that name
        it, and so on; OUT_DIR/dropped-resources.txt lists them.
      The declare-styleable <attr name="android:x"/> it drops are listed in OUT_DIR/dropped-styleable-attrs.txt.
  aar_res.py r GEN_DIR OUT_DIR
      Library code reads R.styleable.<Styleable>_android_<x> for the attrs above (e.g. androidx.core's
      ColorStateListItem_android_lStar on API 31+). Adds those fields to every R.java under GEN_DIR, each with the
      attr's public id (when known; else 0) appended to the styleable array.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
A = '{%s}' % ANDROID_NS
# Public ids of framework attrs newer than API 29 that libraries' styleables name (android.R.attr, stable).
NEWER_ATTR_IDS = {'lStar': 0x01010647}
REF = re.compile(r'[@?]android:(?:(\w+)/)?([\w.]+)')
LOCAL_REF = re.compile(r'@(?:([\w.]+):)?(\w+)/([\w.]+)')
VALUES_TYPE = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': 'styleable'}
MACRO = re.compile(r'@macro/([\w.]+)')
VERSION = re.compile(r'-v(\d+)$')


def framework_resources(apk):
    out = subprocess.run(['aapt', 'dump', 'resources', apk], check=True, capture_output=True, text=True).stdout
    known = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+):', out):
        known.add((m.group(1), m.group(2)))
    return known


class Sanitizer:
    def __init__(self, known, macros, gone):
        self.known = known
        self.macros = macros
        self.gone = gone  # the libraries' own resources that a fix dropped everywhere: their users go as well
        self.dropped_styleable = set()
        self.dropped = set()  # values resources dropped
        self.defined = set()  # values resources kept

    def known_attr(self, name):
        return ('attr', name) in self.known

    def unknown_ref(self, text):
        """True when text names a framework resource the framework APK lacks."""
        if not text:
            return False
        for m in REF.finditer(text):
            typ = m.group(1) or 'attr'
            if typ == 'attr' and text[m.start()] == '@' and m.group(1) is None:
                continue  # "@android:foo" is no reference aapt resolves this way; leave it alone
            if (typ, m.group(2)) not in self.known:
                return True
        if self.gone and '@' in text:
            for m in LOCAL_REF.finditer(text):
                if m.group(1) != 'android' and (m.group(2), m.group(3)) in self.gone:
                    return True
        return False

    def expand(self, text, depth=0):
        if not text or '@macro/' not in text or depth > 20:
            return text
        return self.expand(MACRO.sub(lambda m: self.macros.get(m.group(1), m.group(0)).strip(), text), depth + 1)

    # values/*.xml -------------------------------------------------------------------------------------------
    def values(self, root):
        changed = False
        for el in root.iter():
            if el.text and '@macro/' in el.text:
                el.text, changed = self.expand(el.text), True
            for k, v in el.attrib.items():
                if '@macro/' in v:
                    el.set(k, self.expand(v))
                    changed = True
        for el in list(root):
            tag = el.tag
            if tag == 'macro':
                root.remove(el)
                changed = True
                continue
            if tag == 'id':
                el.tag = 'item'
                el.attrib = dict([('type', 'id')] + list(el.attrib.items()))
                changed = True
            if tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'  # aapt 1 takes a fraction only as <item type="dimen">
                el.attrib = dict(list(el.attrib.items()) + [('type', 'dimen')])
                changed = True
            if tag == 'declare-styleable':
                seen = set()
                for attr in list(el):
                    if attr.tag != 'attr':
                        continue
                    name = attr.get('name', '')
                    drop = name in seen
                    if name.startswith('android:') and not self.known_attr(name[8:]):
                        self.dropped_styleable.add((el.get('name'), name[8:]))
                        drop = True
                    if drop:
                        el.remove(attr)
                        changed = True
                    elif name.startswith('android:') and 'format' in attr.attrib:
                        del attr.attrib['format']  # aapt 1 takes a format as a redefinition of the framework's attr
                        changed = True
                    seen.add(name)
                continue
            if tag == 'style':
                for item in list(el):
                    name = item.get('name', '')
                    if (name.startswith('android:') and not self.known_attr(name[8:])) \
                            or self.unknown_ref(item.text):
                        el.remove(item)
                        changed = True
                if self.unknown_ref(el.get('parent')):
                    del el.attrib['parent']
                    changed = True
                continue
            if self.unknown_ref(el.text) or any(self.unknown_ref(c.text) for c in el.iter() if c is not el):
                root.remove(el)
                self.dropped.add(values_key(el))
                changed = True
        self.defined.update(values_key(el) for el in root)
        return changed

    # other XML files: layouts, drawables, colors, animators... ---------------------------------------------
    def xml_problems(self, root):
        """(element, attribute key) pairs that aapt 1 would reject."""
        bad = []
        for el in root.iter():
            for k, v in el.attrib.items():
                if (k.startswith(A) and not self.known_attr(k[len(A):])) or self.unknown_ref(v):
                    bad.append((el, k))
            if el.text and self.unknown_ref(el.text):
                bad.append((el, None))
        return bad

    def xml(self, root):
        changed = False
        for el in root.iter():
            for k, v in el.attrib.items():
                if '@macro/' in v:
                    v = self.expand(v)
                    el.set(k, v)
                    changed = True
                if v.startswith('@id/'):
                    el.set(k, '@+id/' + v[4:])  # aapt 1 rejects an id that the file declares only further down
                    changed = True
        for el, k in self.xml_problems(root):
            if k is None:
                el.text = ''
            else:
                del el.attrib[k]
            changed = True
        return changed


def values_key(el):
    typ = el.get('type') if el.tag == 'item' else VALUES_TYPE.get(el.tag, el.tag)
    return typ, el.get('name')


def namespaces(path):
    """Registers the file's prefixes so that ElementTree writes them back as they were."""
    for _, (prefix, uri) in ET.iterparse(path, events=['start-ns']):
        if prefix and not re.match(r'ns\d+$', prefix):
            ET.register_namespace(prefix, uri)


def write(tree, path):
    if os.path.lexists(path):
        os.unlink(path)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def link(src, dst):
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)


def collect_macros(aar_dir, names):
    macros = {}
    for name in names:
        res = os.path.join(aar_dir, name, 'res')
        for d in sorted(os.listdir(res)):
            if not d.startswith('values'):
                continue
            for f in sorted(os.listdir(os.path.join(res, d))):
                path = os.path.join(res, d, f)
                with open(path, 'rb') as fh:
                    if b'<macro' not in fh.read():
                        continue
                for el in ET.parse(path).getroot():
                    if el.tag == 'macro':
                        macros.setdefault(el.get('name'), el.text or '')
    return macros


def version(folder):
    m = VERSION.search(folder)
    return int(m.group(1)) if m else 0


def sanitize_files(s, aar_dir, names):
    """Yields (path under OUT_DIR, source file, changed tree or None) for each file to write."""
    for name in names:
        src_res = os.path.join(aar_dir, name, 'res')
        variants = {}  # (type, file name) -> versions of the folders holding it
        for d in os.listdir(src_res):
            for f in os.listdir(os.path.join(src_res, d)):
                variants.setdefault((d.split('-')[0], f), []).append(version(d))
        for d in sorted(os.listdir(src_res)):
            for f in sorted(os.listdir(os.path.join(src_res, d))):
                src, rel = os.path.join(src_res, d, f), os.path.join(name, 'res', d, f)
                if not f.endswith('.xml'):
                    yield rel, src, None
                    continue
                namespaces(src)
                tree = ET.parse(src)
                if d.startswith('values'):
                    changed = s.values(tree.getroot())
                else:
                    v = version(d)
                    if s.xml_problems(tree.getroot()) and v > 0 \
                            and any(o < v for o in variants[(d.split('-')[0], f)]):
                        continue  # a lower variant stands in for it
                    changed = s.xml(tree.getroot())
                yield rel, src, tree if changed else None


def sanitize_res(framework, aar_dir, out_dir):
    names = sorted(n for n in os.listdir(aar_dir)
                   if os.path.isdir(os.path.join(aar_dir, n, 'res')) and os.listdir(os.path.join(aar_dir, n, 'res')))
    stamp = os.path.join(out_dir, '.stamp')
    inputs = [os.path.abspath(__file__), framework] + [os.path.join(aar_dir, n, 'res') for n in names] \
        + [os.path.join(aar_dir, n, '.done') for n in names]
    if os.path.exists(stamp) and sorted(os.listdir(out_dir)) == sorted(
            names + ['.stamp', 'dropped-styleable-attrs.txt', 'dropped-resources.txt']):
        newest = max(os.path.getmtime(p) for p in inputs if os.path.exists(p))
        if newest < os.path.getmtime(stamp):
            return
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(out_dir)
    known, macros, gone = framework_resources(framework), collect_macros(aar_dir, names), set()
    while True:  # until no more resources go for naming ones that went
        s = Sanitizer(known, macros, gone)
        files = list(sanitize_files(s, aar_dir, names))
        now_gone = s.dropped - s.defined
        if now_gone <= gone:
            break
        gone |= now_gone
    for name in names:
        os.makedirs(os.path.join(out_dir, name, 'res'))
        manifest = os.path.join(aar_dir, name, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            shutil.copy2(manifest, os.path.join(out_dir, name))
    for rel, src, tree in files:
        dst = os.path.join(out_dir, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        write(tree, dst) if tree else link(src, dst)
    with open(os.path.join(out_dir, 'dropped-styleable-attrs.txt'), 'w') as fh:
        for styleable, attr in sorted(s.dropped_styleable):
            fh.write('%s %s\n' % (styleable, attr))
    with open(os.path.join(out_dir, 'dropped-resources.txt'), 'w') as fh:
        fh.write(''.join('%s/%s\n' % r for r in sorted(s.dropped - s.defined)))
    open(stamp, 'w').close()


def fix_r(gen_dir, out_dir):
    dropped = {}
    listing = os.path.join(out_dir, 'dropped-styleable-attrs.txt')
    if not os.path.exists(listing):
        return
    with open(listing) as fh:
        for line in fh:
            styleable, attr = line.split()
            dropped.setdefault(styleable, []).append(attr)
    if not dropped:
        return
    for base, _, files in os.walk(gen_dir):
        if 'R.java' not in files:
            continue
        path = os.path.join(base, 'R.java')
        with open(path, encoding='utf-8') as fh:
            src = fh.read()
        for styleable, attrs in dropped.items():
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(styleable), src)
            if not m:
                continue
            ids = [x.strip() for x in m.group(2).split(',') if x.strip()]
            fields = ''
            for attr in attrs:
                field = '%s_android_%s' % (styleable, attr)
                if re.search(r'\b%s\b' % field, src):
                    continue
                fields += '        public static final int %s = %d;\n' % (field, len(ids))
                ids.append('0x%08x' % NEWER_ATTR_IDS.get(attr, 0))
            if not fields:
                continue
            src = src[:m.start()] + m.group(1) + '\n            ' + ', '.join(ids) + '\n        ' + m.group(3) \
                + '\n' + fields + src[m.end():]
        with open(path, 'w', encoding='utf-8') as fh:
            fh.write(src)


if __name__ == '__main__':
    if sys.argv[1:2] == ['res'] and len(sys.argv) == 5:
        sanitize_res(*sys.argv[2:])
    elif sys.argv[1:2] == ['r'] and len(sys.argv) == 4:
        fix_r(*sys.argv[2:])
    else:
        sys.exit(__doc__)
