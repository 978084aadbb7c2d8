#!/usr/bin/env python3
"""Make AAR res/ folders (written for AAPT2) digestible by Debian's aapt 10 (AAPT1) against the
API-29 framework-res.apk.  usage: sanitize_res.py AARS_DIR OUT_DIR
For every AARS_DIR/<aar>/res it writes OUT_DIR/<aar>/res with:
  * <id name="x"/>                 -> <item type="id" name="x"/>      (AAPT2 shorthand)
  * <macro name="m">v</macro>      -> removed, every @macro/m replaced by v (AAPT2 macros)
  * duplicate <attr> in one <declare-styleable>  -> first one kept
  * android:lStar (API 31)         -> kept; framework_ext.py declares the attribute
  * qualifier dirs -vNN with NN > MAX_API dropped (they only override base resources)
  * res/navigation -> res/xml, @navigation/ -> @xml/ (AAPT1 has no navigation type)
"""
import os, re, shutil, sys
MAX_API = int(os.environ.get("AAPT_MAX_RES_API", "99"))  # keep -v31/-v34 dirs: framework_ext.py supplies their @android: symbols
src, dst, extra = sys.argv[1], sys.argv[2], sys.argv[3:]
all_ids = set()

def ver(dirname):
    m = re.search(r'-v(\d+)(?:$|-)', dirname)
    return int(m.group(1)) if m else 0

macros = {}
for aar in sorted(os.listdir(src)):
    vd = os.path.join(src, aar, 'res', 'values')
    if not os.path.isdir(vd): continue
    for f in os.listdir(vd):
        t = open(os.path.join(vd, f), encoding='utf-8').read()
        for n, v in re.findall(r'<macro name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
            macros[n] = v.strip()

def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros[m.group(1)], depth + 1) if m.group(1) in macros and depth < 20 else m.group(0), v)

def dedupe_styleables(t):
    def fix(m):
        body, seen, out = m.group(2), set(), []
        for part in re.split(r'(<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>)', body, flags=re.S):
            mm = re.match(r'<attr\b[^>]*\bname="([^"]+)"', part)
            if mm:
                if mm.group(1) in seen: continue
                seen.add(mm.group(1))
            out.append(part)
        return m.group(1) + ''.join(out) + m.group(3)
    return re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', fix, t, flags=re.S)

stats = {'dirs_dropped': 0, 'ids': 0, 'macros': 0}
for aar in sorted(os.listdir(src)):
    rs = os.path.join(src, aar, 'res')
    if not os.path.isdir(rs): continue
    rd = os.path.join(dst, aar, 'res')
    if os.path.isdir(rd): shutil.rmtree(rd)
    for d in sorted(os.listdir(rs)):
        if ver(d) > MAX_API:
            stats['dirs_dropped'] += 1; continue
        # AAPT1 has no navigation type: a graph becomes an xml resource (gen_lib_r.py keeps R.navigation)
        od = re.sub(r'^navigation', 'xml', d)
        os.makedirs(os.path.join(rd, od), exist_ok=True)
        for f in os.listdir(os.path.join(rs, d)):
            sp, dp = os.path.join(rs, d, f), os.path.join(rd, od, f)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp); continue
            t = open(sp, encoding='utf-8').read()
            o = t
            if d.startswith('values'):
                t, n = re.subn(r'<id name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', t); stats['ids'] += n
                t, n = re.subn(r'\s*<macro name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S); stats['macros'] += n
                t = dedupe_styleables(t)
                # AAPT2 accepts a fraction inside <dimen>; AAPT1 wants an <item> with format="fraction"
                t = re.sub(r'<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                # an android: attr may not be re-declared with a format (AAPT1: 'already been defined')
                t = re.sub(r'<attr\b([^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+"[^>]*)/>', r'<attr\1\2/>', t)
                t = re.sub(r'<attr\b([^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"([^>]*)/>', r'<attr\1\2/>', t)
            if '@macro/' in t: t = expand(t)
            t = t.replace('@navigation/', '@xml/')
            all_ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', t))
            open(dp, 'w', encoding='utf-8').write(t)
# AAPT1 does not see an @+id/x that appears later in the same file than an @id/x: pre-declare all ids
for r in extra:
    for root, _, files in os.walk(r):
        for f in files:
            if f.endswith('.xml'):
                all_ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(os.path.join(root, f), encoding='utf-8').read()))
os.makedirs(os.path.join(dst, '_ids', 'res', 'values'), exist_ok=True)
open(os.path.join(dst, '_ids', 'res', 'values', 'ids.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(all_ids)) + '</resources>\n')
stats['ids_predeclared'] = len(all_ids)
print('sanitize_res:', stats, file=sys.stderr)
