#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ in place so that Debian's aapt (the older aapt, v1) reads it
(called by build/prepare.sh once per AAR):
- folders for API 30 and up are dropped (the framework that aapt links against is API 29);
- <id name="x"/> in values becomes <item type="id" name="x"/>;
- <macro> (material) is dropped and each @macro/x reference is replaced by the macro's value;
- format="..." is dropped from <attr name="android:..."> (a framework attr can't be defined again);
- a <dimen> given in percent becomes a fraction (aapt v1 takes none in a dimen);
- framework attrs newer than API 29 in a styleable (NEW_ATTRS) become own attrs named android_x, so
  that the R.styleable field keeps its name (e.g. ColorStateListItem_android_lStar);
- @id/x in layouts becomes @+id/x (aapt v1 takes no reference to an id declared later)."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    if re.search(r'-v(3\d|[4-9]\d)\b', d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
NEW_ATTRS = ['lStar']
macros = {}
fractions = set()
texts = {}
for p in files:
    with open(p, encoding='utf-8') as fh:
        texts[p] = fh.read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', texts[p]):
        macros[m.group(1)] = m.group(2).strip()
    for m in re.finditer(r'<dimen name="([^"]+)">[\d.]+%</dimen>', texts[p]):
        fractions.add(m.group(1))
for p, s in texts.items():
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    for _ in range(5):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
    for f in fractions:
        t = re.sub(r'<dimen name="%s">([\d.]+%%)</dimen>' % f, r'<item type="fraction" name="%s">\1</item>' % f, t)
        t = t.replace('@dimen/%s<' % f, '@fraction/%s<' % f)
    for a in NEW_ATTRS:
        if '<attr name="android:%s"/>' % a in t:
            t = t.replace('<attr name="android:%s"/>' % a, '<attr name="android_%s"/>' % a)
            t = t.replace('<declare-styleable', '<attr name="android_%s" format="float"/>\n    <declare-styleable' % a, 1)
    if os.path.basename(os.path.dirname(p)).startswith('layout'):
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        with open(p, 'w', encoding='utf-8') as fh:
            fh.write(t)
