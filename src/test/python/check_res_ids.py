#!/usr/bin/env python3
# Usage (after bash build/android.sh): python3 src/test/python/check_res_ids.py [project root]
"""Checks that every numeric resource literal in src/main/java (other than view ids and layouts)
is in target/resources.ap_ at that id, with the type its type byte means, and that every
R.<type>.<name> the code names (other than id/layout) is in the generated R."""
import os, re, subprocess, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
TYPES = {0x01: 'anim', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
         0x08: 'drawable', 0x0a: 'integer', 0x0d: 'menu', 0x0e: 'mipmap', 0x11: 'string', 0x12: 'style', 0x13: 'xml'}
dump = subprocess.run(['aapt', 'dump', 'resources', os.path.join(root, 'target/resources.ap_')],
                      capture_output=True, text=True).stdout
have = {}
for m in re.finditer(r'spec resource (0x7f[0-9a-f]{6}) [\w.]+:(\w+)/(\S+):', dump):
    have[int(m.group(1), 16)] = (m.group(2), m.group(3))
lits, names = {}, set()
for d, _, fs in os.walk(os.path.join(root, 'src/main/java')):
    for f in fs:
        p = os.path.join(d, f)
        text = open(p, encoding='utf-8', errors='replace').read()
        for m in re.finditer(r'(?<![\w.])(213[01]\d{6})(?!\d)', text):
            v = int(m.group(1))
            if v >> 24 == 0x7f and (v >> 16) & 0xff not in (0x09, 0x0c):
                lits.setdefault(v, set()).add(os.path.relpath(p, root))
        for m in re.finditer(r'(?<![\w.])R\.(\w+)\.(\w+)', text):
            if m.group(1) not in ('id', 'layout'):
                names.add((m.group(1), m.group(2)))
bad = 0
for v in sorted(lits):
    want = TYPES.get((v >> 16) & 0xff)
    got = have.get(v)
    if got is None or got[0] != want:
        bad += 1
        print('MISSING 0x%08x (%d) want %s got %s  <- %s' % (v, v, want, got, ', '.join(sorted(lits[v]))))
rnames = set()
rjava = os.path.join(root, 'target/generated-sources/r/com/w/appusage/R.java')
cur = None
for line in open(rjava, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cur = m.group(1)
    m = re.match(r'\s*public static final int (\w+)=', line)
    if m and cur:
        rnames.add((cur, m.group(1)))
for t, n in sorted(names - rnames):
    bad += 1
    print('MISSING R.%s.%s' % (t, n))
print('%d literals, %d names checked, %d missing' % (len(lits), len(names), bad))
sys.exit(1 if bad else 0)
