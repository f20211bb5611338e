#!/usr/bin/env python3
"""Prepares the Android parts Maven can't: the AARs' classes as one jar, their resources and the app's
compiled by aapt into R classes and a resource apk, the synthetic-views compiler plugin, and Robolectric's
test config.
Usage: android_prep.py <basedir> <build dir> <file listing the AAR paths> <kotlin-android-extensions jar>"""
import os, re, shutil, subprocess, sys, zipfile

base, build, aar_list, kae_jar = sys.argv[1:5]
APP_PACKAGE = "com.valmeren.allloveserver"
EXTRA_PACKAGES = ["com.valmeren.base", "com.valmeren.mine", "com.valmeren.message", "com.valmelor.qm_auth"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

aars = [p for p in open(aar_list).read().strip().split(os.pathsep) if p.endswith(".aar")]

# 1. classes.jar and libs/*.jar of every AAR, merged into one jar
seen = set()
res_dirs, packages = [], []
shutil.rmtree(os.path.join(build, "aar-res"), ignore_errors=True)
tmp_jar = os.path.join(build, "aar-classes.jar.tmp")
with zipfile.ZipFile(tmp_jar, "w", zipfile.ZIP_DEFLATED) as out:
    for n, aar in enumerate(aars):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for inner in [x for x in names if x == "classes.jar" or (x.startswith("libs/") and x.endswith(".jar"))]:
                with zipfile.ZipFile(z.open(inner)) as cj:
                    for e in cj.infolist():
                        if e.is_dir() or e.filename in seen or e.filename.startswith("META-INF/"):
                            continue
                        seen.add(e.filename)
                        out.writestr(e.filename, cj.read(e.filename))
            rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
            if rtxt.strip() and any(x.startswith("res/") and not x.endswith("/") for x in names):
                target = os.path.join(build, "aar-res", "%02d" % n)
                for x in names:
                    if x.startswith("res/") and not x.endswith("/"):
                        z.extract(x, target)
                res_dirs.append(os.path.join(target, "res"))
            if rtxt.strip():
                m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode())
                if m and m.group(1) not in packages:
                    packages.append(m.group(1))
os.replace(tmp_jar, os.path.join(build, "aar-classes.jar"))

# 2. rewrites aapt v1 needs on the libraries' resources
for d in res_dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            t = open(p, encoding="utf-8").read()
            if os.path.basename(root).startswith("values"):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), t)
            else:
                t = t.replace('"@id/', '"@+id/')
            open(p, "w", encoding="utf-8").write(t)

# 3. R classes and the resource apk
gen = os.path.join(build, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
extra = [p for p in EXTRA_PACKAGES + packages if p != APP_PACKAGE]
cmd = ["aapt", "package", "-m", "-f", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-A", os.path.join(base, "src/main/assets"), "-I", FRAMEWORK, "-J", gen,
        "--extra-packages", ":".join(extra), "-F", os.path.join(build, "resources.ap_")]
subprocess.run(cmd, check=True)

# 4. the kotlin-android-extensions compiler plugin, made loadable by the plain compiler
def patch_class(data, error_to_warning):
    out, i, count = bytearray(data[:10]), 10, int.from_bytes(data[8:10], "big")
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            ln = int.from_bytes(data[i + 1:i + 3], "big")
            s = data[i + 3:i + 3 + ln]
            s = s.replace(b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/")
            s = s.replace(b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")
            if error_to_warning and s == b"ERROR":
                s = b"WARNING"
            out += bytes([1]) + len(s).to_bytes(2, "big") + s
            i += 3 + ln
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
                    18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6):
                k += 1
        k += 1
    return bytes(out + data[i:])

with zipfile.ZipFile(kae_jar) as src, zipfile.ZipFile(os.path.join(build, "kae.jar"), "w") as dst:
    for e in src.infolist():
        data = src.read(e.filename)
        if e.filename.endswith(".class"):
            data = patch_class(data, e.filename.endswith("AndroidComponentRegistrar$Companion.class"))
        dst.writestr(e.filename.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/"), data)

# 5. where Robolectric finds the manifest, assets and resources
cfg = os.path.join(build, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
    f.write("android_merged_assets=%s\n" % os.path.join(base, "src/main/assets"))
    f.write("android_resource_apk=%s\n" % os.path.join(build, "resources.ap_"))
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
