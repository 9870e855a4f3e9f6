#!/usr/bin/env python3
"""Does the Android build's part that Maven has no plug-in for.

Unpacks each AAR that maven-dependency-plugin copied to target/aar (main ones into target/classes,
test ones into target/test-classes), links the app's and the libraries' resources with Debian's
aapt into target/resources.ap_ and R.java, and tells Robolectric where they are.
Usage: link_resources.py <project dir> <target dir>
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Their classes only: their resources clash with androidx core's in aapt.
CLASSES_ONLY = ("com.android.support.", "android.arch.")


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if not name.startswith("META-INF/") and not name.endswith("/"):
                jar.extract(name, dest)


def unpack_aars(target, kind, classes, skip=()):
    packages, res_dirs, names = [], [], []
    for aar in sorted(glob.glob(os.path.join(target, "aar", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        names.append(name)
        out = os.path.join(target, "aar-unpacked", name)
        with zipfile.ZipFile(aar) as zf:
            zf.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                unpack_jar(jar, classes)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res) and not name.startswith(CLASSES_ONLY):
            for values in glob.glob(os.path.join(res, "values*", "*.xml")):
                with open(values, encoding="utf-8") as f:
                    text = f.read()
                # aapt v1 reads no <id name="..."/> shorthand.
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                if fixed != text:
                    with open(values, "w", encoding="utf-8") as f:
                        f.write(fixed)
            res_dirs.append(res)
    return packages, res_dirs, names


def main():
    project, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    generated = os.path.join(target, "generated-sources", "r")
    for folder in (classes, test_classes, generated, os.path.join(target, "tmp")):
        os.makedirs(folder, exist_ok=True)
    packages, res_dirs, main_aars = unpack_aars(target, "main", classes)
    # The test scope's copy holds the main AARs too: only the rest go to the tests.
    unpack_aars(target, "test", test_classes, main_aars)

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(project, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages))),
                "-J", generated, "-F", apk]
    subprocess.run(command, check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=dev.game.a4baccarat\n"
                % (manifest, apk))


if __name__ == "__main__":
    main()
