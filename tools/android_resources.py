#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): the part of an Android build that Maven lacks.

1. Unpacks each AAR of target/aars: classes.jar and libs/*.jar into target/classes, res/ into target/aar-res
   (rewritten so that Debian's aapt v1 with the API 29 framework reads it).
2. Runs aapt: R for the app and every library package into target/generated-sources/r, and the resource
   package target/resources.ap_ that Robolectric reads (target/test-classes/com/android/tools/test_config.properties).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "app.quanonex.church"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")


def unpack_classes(aar, zf, classes):
    for name in zf.namelist():
        if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
            data = zf.read(name)
            tmp = os.path.join(T, "aar-tmp.jar")
            with open(tmp, "wb") as f:
                f.write(data)
            with zipfile.ZipFile(tmp) as jz:
                for entry in jz.namelist():
                    if entry.endswith("/") or entry.upper().endswith((".SF", ".RSA", ".DSA")) \
                            or entry.endswith("module-info.class"):
                        continue
                    out = os.path.join(classes, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(jz.read(entry))
            os.remove(tmp)


def public_framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)", out):
        if int(m.group(3), 16) & 0x40000000:
            names.add((m.group(1), m.group(2)))
    return names


def rewrite_res(src, dst, public):
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()

    def android_ok(kind, name):
        return (kind, name) in public

    for folder in os.listdir(src):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for fname in os.listdir(os.path.join(src, folder)):
            sp = os.path.join(src, folder, fname)
            dp = os.path.join(dst, folder, fname)
            os.makedirs(os.path.dirname(dp), exist_ok=True)
            if not fname.endswith(".xml"):
                shutil.copyfile(sp, dp)
                continue
            s = open(sp, encoding="utf-8").read()
            s = re.sub(r"@macro/([\w.]+)", lambda mm: macros.get(mm.group(1), "@null"), s)
            if folder.startswith("values"):
                s = re.sub(r"<macro [^>]*>[^<]*</macro>", "", s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', s)
                for kind in ("font", "layout", "raw", "xml", "anim", "drawable", "animator"):
                    s = re.sub(r'<%s name="([^"]+)">([^<]*)</%s>' % (kind, kind),
                               r'<item type="%s" name="\1">\2</item>' % kind, s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
                s = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda mm: re.sub(r'\s+format="[^"]*"', "", mm.group(0)), s)
                s = re.sub(r'<attr\s+name="android:(\w+)"\s*/>',
                           lambda mm: mm.group(0) if android_ok("attr", mm.group(1)) else "", s)
                s = re.sub(r'<item name="android:(\w+)">[^<]*</item>',
                           lambda mm: mm.group(0) if android_ok("attr", mm.group(1)) else "", s)
            else:
                s = re.sub(r'@id/', '@+id/', s)
                s = re.sub(r'\s+android:(\w+)="[^"]*"',
                           lambda mm: mm.group(0) if android_ok("attr", mm.group(1)) else "", s)
            with open(dp, "w", encoding="utf-8") as f:
                f.write(s)


def main():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_root = os.path.join(T, "aar-res")
    stamp = os.path.join(T, "aars.done")
    aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    packages, res_dirs = [], []
    fresh = not os.path.exists(stamp) or any(os.path.getmtime(a) > os.path.getmtime(stamp) for a in aars) \
        or open(stamp).read() != "\n".join(aars)
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
        public = public_framework_names()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as zf:
            manifest = zf.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in zf.namelist())
            if fresh:
                unpack_classes(aar, zf, classes)
                if has_res:
                    raw = os.path.join(T, "aar-raw", name)
                    shutil.rmtree(raw, ignore_errors=True)
                    for n in zf.namelist():
                        if n.startswith("res/") and not n.endswith("/"):
                            zf.extract(n, raw)
                    rewrite_res(os.path.join(raw, "res"), os.path.join(res_root, name), public)
        if has_res:
            res_dirs.append(os.path.join(res_root, name))
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
    if fresh:
        with open(stamp, "w") as f:
            f.write("\n".join(aars))

    out = os.environ.get("RES_CHECK_OUT")  # a check of src/main/res alone, outside target/
    gen = os.path.join(out or T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--custom-package", APP_PACKAGE,
            "--extra-packages", ":".join(packages), "-F", os.path.join(out or T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    shrink_r(gen, packages)
    if out:
        return

    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(T, "resources.ap_"), APP_PACKAGE))


def shrink_r(gen, packages):
    """One full R in the app package; each library's R extends its nested classes."""
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    s = open(app_r, encoding="utf-8").read()
    s = re.sub(r"/\*(?:.|\n)*?\*/", "", s)
    s = re.sub(r"\n\s*\n", "\n", s)
    s = s.replace("public static final class", "public static class")
    kinds = re.findall(r"public static class (\w+) \{", s)
    lstar = "    public static final int ColorStateListItem_android_lStar=%s.R.styleable.ColorStateListItem_lStar;\n" \
        % APP_PACKAGE
    if "ColorStateListItem_lStar" in s and "ColorStateListItem_android_lStar" not in s:
        s = s.replace("public static class styleable {", "public static class styleable {\n" + lstar, 1)
    with open(app_r, "w", encoding="utf-8") as f:
        f.write(s)
    for package in packages:
        path = os.path.join(gen, *package.split("."), "R.java")
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        with open(path, "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


if __name__ == "__main__":
    main()
