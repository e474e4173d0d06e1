#!/usr/bin/env python3
"""Writes R.java for each package of build/r-packages.txt from aapt's R.txt (called by prepare.sh).
Each R has every resource under its own name; resources named <prefix>__<name> for the package's own
prefix are also given as <name> (the code's short per-module names). A styleable index field
<prefix>__<S>_<prefix>__<A> (declare-styleable <prefix>__S holding attr <prefix>__A) is also given as
<A>, as the code names such indexes on their own (R.styleable.p with its index R.styleable.s).
build/r-aliases.txt gives a short name to a resource of another name: `<prefix> <type> <short> <name>`."""
import os, re, sys
rtxt, out = sys.argv[1], sys.argv[2]
entries = {}  # type -> list of (kind, name, value)
for line in open(rtxt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    entries.setdefault(typ, []).append((kind, name, value))
aliases = [l.split() for l in open('build/r-aliases.txt') if l.strip() and not l.startswith('#')]
for line in open('build/r-packages.txt'):
    line = line.strip()
    if not line or line.startswith('#'):
        continue
    pkg, prefix = line.split()
    mark = prefix + '__'
    body = ['package %s;' % pkg, '', 'public final class R {']
    for typ, items in entries.items():
        fields = {}
        for kind, name, value in items:
            if '__' not in name or name.startswith(mark):
                fields.setdefault(name, (kind, value))
        for kind, name, value in items:
            if name.startswith(mark):
                short = name[len(mark):]
                fields[short] = (kind, value)
                if typ == 'styleable' and '_' + mark in short:
                    fields[short.split('_' + mark, 1)[1]] = (kind, value)
        for a_prefix, a_type, short, target in aliases:
            if a_prefix == prefix and a_type == typ:
                fields[short] = next((k, v) for k, n, v in items if n == target)
        body.append('  public static final class %s {' % typ)
        for name, (kind, value) in fields.items():
            if kind == 'int[]':
                body.append('    public static final int[] %s = %s;' % (name, value))
            else:
                body.append('    public static final int %s = %s;' % (name, value))
        body.append('  }')
    body.append('}')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as fh:
        fh.write('\n'.join(body) + '\n')
