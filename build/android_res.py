#!/usr/bin/env python3
"""Android resource step of the Maven build, run by exec-maven-plugin in generate-sources.

There is no Android SDK here: the AARs that maven-dependency-plugin copied to target/aars are
unpacked (their classes into target/classes, test-only ones into target/test-classes), the colour
picker is turned into AndroidX by jetifier, the libraries' resources are rewritten where Debian's
aapt v1 cannot read them, app and library resources are linked in one aapt call, and R classes are
written for the app and for every library package, all with the final ids. Robolectric finds the
linked resources through com/android/tools/test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
TARGET = os.path.join(ROOT, 'target')
PACKAGE = 'com.garrorel.kitchentimer'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
APP_ASSETS = os.path.join(ROOT, 'src/main/assets')
JETIFY = {'spectrum'}  # libraries built on the old support library


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-len('.aar')]
    dest = os.path.join(TARGET, 'aar', name)
    if not os.path.exists(os.path.join(dest, '.done')):
        shutil.rmtree(dest, ignore_errors=True)
        if any(name.startswith(j) for j in JETIFY):
            jetified = os.path.join(TARGET, 'aar', name + '-jetified.aar')
            subprocess.run(['java', '-cp', os.path.join(TARGET, 'jetifier', '*'),
                            os.path.join(ROOT, 'build', 'Jetify.java'), aar, jetified], check=True)
            aar = jetified
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        open(os.path.join(dest, '.done'), 'w').close()
    for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry != 'META-INF/MANIFEST.MF' and not entry.endswith('/') \
                            and not os.path.exists(os.path.join(classes_dir, entry)):
                        z.extract(entry, classes_dir)
    return dest


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2)
    return macros


def fix_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return text


def extract_inline_drawables(text, res_dir, base):
    """Moves each <aapt:attr name="android:x"> block into a resource file of its own."""
    count = 0
    pattern = re.compile(r'<aapt:attr name="([^"]+)">\s*(.*?)\s*</aapt:attr>', re.S)
    while True:
        m = pattern.search(text)
        if not m:
            return text
        count += 1
        name = '%s_inline_%d' % (base, count)
        body = m.group(2)
        if 'xmlns:android' not in body.split('>', 1)[0]:
            body = re.sub(r'^<([\w.:-]+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
        kind = 'animator' if re.match(r'<(objectAnimator|animator|set|propertyValuesHolder)\b', body) else 'drawable'
        os.makedirs(os.path.join(res_dir, kind), exist_ok=True)
        with open(os.path.join(res_dir, kind, name + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
        # the attribute goes onto the element that holds the block
        tag_end = text.rfind('>', 0, m.start())
        text = text[:tag_end] + ' %s="@%s/%s"' % (m.group(1), kind, name) + text[tag_end:m.start()] + text[m.end():]


def fix_res(src, dest, macros):
    shutil.rmtree(dest, ignore_errors=True)
    for sub in sorted(os.listdir(src)):
        if re.search(r'-v3\d', sub):
            continue
        out = sub.replace('navigation', 'xml') if sub.startswith('navigation') else sub
        os.makedirs(os.path.join(dest, out), exist_ok=True)
        for f in os.listdir(os.path.join(src, sub)):
            path = os.path.join(src, sub, f)
            target = os.path.join(dest, out, f)
            if not f.endswith('.xml'):
                shutil.copy(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            for name, value in macros.items():
                text = text.replace('@macro/' + name, value)
            if sub.startswith('values'):
                text = fix_values(text)
            else:
                text = text.replace('"@id/', '"@+id/').replace('@navigation/', '@xml/')
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                if '<aapt:attr' in text:
                    text = extract_inline_drawables(text, dest, f[:-4])
            with open(target, 'w', encoding='utf-8') as w:
                w.write(text)


def read_symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_library_r(package, entries, final, out_root):
    lines = ['package %s;' % package, '', 'public final class R {']
    by_type = {}
    for (rtype, name), (jtype, value) in sorted(entries.items()):
        by_type.setdefault(rtype, []).append((name, jtype, value))
    for rtype, items in sorted(by_type.items()):
        lines.append('  public static final class %s {' % rtype)
        for name, jtype, value in items:
            final_value = final.get((rtype, name))
            if jtype == 'int[]':
                if final_value is None:
                    size = len([v for v in value.strip('{} ').split(',') if v.strip()])
                    value = '{ %s }' % ', '.join(['0'] * size)
                else:
                    value = final_value[1]
                lines.append('    public static int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static int %s = %s;' % (name, final_value[1] if final_value else '0'))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_root, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    libs = [unpack(a, classes) for a in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar')))]
    for aar in sorted(glob.glob(os.path.join(TARGET, 'test-aars', '*.aar'))):
        unpack(aar, test_classes)

    lib_res = [os.path.join(lib, 'res') for lib in libs if os.path.isdir(os.path.join(lib, 'res'))]
    macros = collect_macros(lib_res)
    fixed = []
    for res in lib_res:
        dest = os.path.join(os.path.dirname(res), 'res-aapt')
        fix_res(res, dest, macros)
        fixed.append(dest)

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    lib_gen = os.path.join(TARGET, 'generated-sources', 'lib-r')
    for d in (gen, lib_gen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', APP_RES]
    for res in fixed:
        cmd += ['-S', res]
    cmd += ['-A', APP_ASSETS, '--custom-package', PACKAGE, '--min-sdk-version', '21',
            '--target-sdk-version', '34', '-J', gen, '--output-text-symbols', TARGET,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)

    final = read_symbols(os.path.join(TARGET, 'R.txt'))
    packages = {}
    for lib in libs:
        r_txt = os.path.join(lib, 'R.txt')
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(r_txt) or not os.path.exists(manifest) or os.path.getsize(r_txt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        packages.setdefault(package, {}).update(read_symbols(r_txt))
    for package, entries in packages.items():
        if package != PACKAGE:
            write_library_r(package, entries, final, lib_gen)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_resources=%s\n' % APP_RES)
        f.write('android_merged_assets=%s\n' % APP_ASSETS)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
