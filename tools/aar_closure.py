#!/usr/bin/env python3
"""Compute the full dependency closure of a set of Android (AAR) roots the way Gradle would
(highest requested version wins unless pinned), with correct <type> for each node, and print
Maven <dependency> entries (AARs and androidx/google jars with a *:* exclusion so that Maven never
follows the type-less transitive declarations of Google poms).
usage: aar_closure.py roots.txt pins.txt > deps.xml
  roots.txt / pins.txt: lines 'group:artifact:version'
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
WALK_GROUPS = ('androidx.', 'com.google.android.')

def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.-]', v)]

def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def fetch_poms(gavs):
    gavs = [x for x in gavs if not os.path.exists(path(*x, 'pom'))]
    if not gavs: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(f'{d}/pom.xml', 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-q', '-B', '-f', f'{d}/pom.xml', 'dependency:resolve', '-DexcludeTransitive=true', '-Dsilent=true'], capture_output=True, text=True)
    for g, a, v in gavs:
        if not os.path.exists(path(g, a, v, 'pom')):
            sys.stderr.write(f'!! pom not served: {g}:{a}:{v}\n')

def available(g, a):
    f = f"{M2}/{g.replace('.', '/')}/{a}/maven-metadata-central.xml"
    if not os.path.exists(f):
        subprocess.run(['mvn', '-q', '-U', 'dependency:get', f'-Dartifact={g}:{a}:RELEASE:pom', '-Dtransitive=false'], capture_output=True, cwd=tempfile.gettempdir())
    if not os.path.exists(f): return []
    return re.findall(r'<version>([^<]+)</version>', open(f).read())

# artifacts whose POM names no packaging although they are published as an AAR (their .jar holds sources)
AAR_DESPITE_POM = {('com.daimajia.androidanimations', 'library')}

def parse(g, a, v):
    t = ET.parse(path(g, a, v, 'pom')).getroot()
    pk = 'aar' if (g, a) in AAR_DESPITE_POM else (t.findtext(f'{NS}packaging') or 'jar')
    deps = []
    for d in t.findall(f'{NS}dependencies/{NS}dependency'):
        scope = d.findtext(f'{NS}scope') or 'compile'
        if scope not in ('compile', 'runtime') or (d.findtext(f'{NS}optional') or '') == 'true': continue
        dv = (d.findtext(f'{NS}version') or '').strip('[]')
        deps.append((d.findtext(f'{NS}groupId'), d.findtext(f'{NS}artifactId'), dv.split(',')[0]))
    return pk, deps

def main():
    roots = [l.strip().split(':') for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    pins = {tuple(l.strip().split(':')[:2]): l.strip().split(':')[2] for l in open(sys.argv[2]) if l.strip() and not l.startswith('#')} if len(sys.argv) > 2 else {}
    want = {}          # (g,a) -> version chosen
    for g, a, v in roots: want[(g, a)] = pins.get((g, a), v)
    done = {}
    while True:
        todo = [(g, a, v) for (g, a), v in want.items() if done.get((g, a)) != v]
        if not todo: break
        fetch_poms(todo)
        for g, a, v in todo:
            if not os.path.exists(path(g, a, v, 'pom')):
                avail = [x for x in available(g, a) if vkey(x) >= vkey(v) and not re.search('alpha|beta|rc', x)]
                if avail:
                    nv = min(avail, key=vkey); sys.stderr.write(f'   {g}:{a}:{v} not served -> {nv}\n'); want[(g, a)] = nv
                else:
                    sys.stderr.write(f'!! {g}:{a}:{v} not served, no newer\n'); done[(g, a)] = v
                continue
            pk, deps = parse(g, a, v)
            done[(g, a)] = v
            if not (g.startswith(WALK_GROUPS) or pk == 'aar'): continue
            for dg, da, dv in deps:
                if not dv: continue
                k = (dg, da)
                nv = pins.get(k) or (dv if k not in want or vkey(dv) > vkey(want[k]) else want[k])
                want[k] = nv
    out = []
    for (g, a), v in sorted(want.items()):
        if not os.path.exists(path(g, a, v, 'pom')): continue
        pk, _ = parse(g, a, v)
        typ = {'aar': '<type>aar</type>', 'pom': '<type>pom</type>'}.get(pk, '')
        if pk == 'pom' and g.startswith(WALK_GROUPS): continue
        excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>' if (g.startswith(WALK_GROUPS) or pk == 'aar') else ''
        if not excl:  # plain jar (Maven follows its POM): exclude its Google deps, they may be type-less AARs; the closure lists them
            gd = sorted({(dg, da) for dg, da, _ in parse(g, a, v)[1] if dg.startswith(WALK_GROUPS + ('com.google.firebase',))})
            if gd: excl = '<exclusions>' + ''.join(f'<exclusion><groupId>{dg}</groupId><artifactId>{da}</artifactId></exclusion>' for dg, da in gd) + '</exclusions>'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{excl}</dependency>')
    print('\n'.join(out))

main()
