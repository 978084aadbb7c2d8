#!/usr/bin/env python3
"""Write <lib package>/R.java for every AAR that has an R.txt, containing only that library's symbols
with the values the app build assigned (from aapt's --output-text-symbols R.txt).
usage: gen_lib_r.py APP_R_TXT AARS_DIR OUT_SRC_DIR"""
import os, re, sys
app_r, aars, out = sys.argv[1:4]
vals = {}
for line in open(app_r):
    p = line.split(' ', 3)
    if len(p) == 4: vals[(p[1], p[2])] = (p[0], p[3].strip())
count = 0
for aar in sorted(os.listdir(aars)):
    rt, mf = os.path.join(aars, aar, 'R.txt'), os.path.join(aars, aar, 'AndroidManifest.xml')
    if not (os.path.exists(rt) and os.path.getsize(rt) and os.path.exists(mf)): continue
    pkg = re.search(r'package="([^"]+)"', open(mf).read()).group(1)
    by_type = {}
    for line in open(rt):
        p = line.split(' ', 3)
        if len(p) == 4 and p[1] == 'navigation' and ('xml', p[2]) in vals:  # graphs are xml resources here (sanitize_res.py)
            vals[('navigation', p[2])] = vals[('xml', p[2])]
        if len(p) == 4 and (p[1], p[2]) in vals: by_type.setdefault(p[1], set()).add(p[2])
    d = os.path.join(out, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ in sorted(by_type):
            f.write(f'  public static final class {typ} {{\n')
            for n in sorted(by_type[typ]):
                jt, v = vals[(typ, n)]
                v = v.replace('{', '{ ').replace('}', ' }') if jt == 'int[]' else v
                f.write(f'    public static final {jt} {n} = {v};\n' if jt == 'int' else f'    public static final int[] {n} = {v};\n')
            f.write('  }\n')
        f.write('}\n')
    count += 1
print(f'gen_lib_r: {count} library R classes', file=sys.stderr)
