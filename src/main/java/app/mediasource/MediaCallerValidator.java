/*
 * Decides whether a calling app may connect to the media service by uid, by platform signature, or
 * by a list of signing certificates read from an XML resource. The constructor parses that
 * resource once into a map from Base64 certificate to the callers allowed with it. isCallerAllowed
 * consults that map after the uid and platform checks. Package lookups go through getPackageInfo,
 * which yields null for packages that are not installed.
 */
package app.mediasource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.util.Base64;

import com.lzx.starrysky.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MediaCallerValidator {
  /**
   * Keyed by the certificate text with whitespace removed; several packages may share one
   * certificate.
   */
  public final Map<String, ArrayList<AllowedCaller>> allowedCallers;

  public MediaCallerValidator(Context context) {
    // The parser is closed in finally even if parsing throws.
    XmlResourceParser xmlResourceParser = context.getResources().getXml(R.xml.allowed_media_browser_callers);
    try {
      allowedCallers = parseAllowedCallers(xmlResourceParser);
    } finally {
      xmlResourceParser.close();
    }
  }

  public final PackageInfo getPackageInfo(Context context, String packageName) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Checks in order: the system uid or this app's own uid, then a platform-signed package, then an
   * exact match of the caller's single certificate and package name in the parsed map. An unknown
   * package, a package with other than one signature, or an unlisted certificate is refused.
   */
  public boolean isCallerAllowed(Context context, String callingPackage, int callingUid) {
    if (android.os.Process.SYSTEM_UID == callingUid || android.os.Process.myUid() == callingUid) {
      return true;
    }

    if (isPlatformSigned(context, callingPackage)) {
      return true;
    }

    PackageInfo callingPackageInfo = getPackageInfo(context, callingPackage);
    if (callingPackageInfo == null) {
      return false;
    }

    Signature[] currentPkgSignatures = callingPackageInfo.signatures;
    if (currentPkgSignatures.length != 1) {
      return false;
    }
    // NO_WRAP gives one unbroken line, matching the whitespace-stripped keys read from the XML.
    String currentSignature = Base64.encodeToString(currentPkgSignatures[0].toByteArray(), Base64.NO_WRAP);
    ArrayList<AllowedCaller> callers = allowedCallers.get(currentSignature);
    if (callers == null) {
      return allowedCallers.isEmpty() ? false : false;
    }

    StringBuffer runningCertificateInfo = new StringBuffer();
    for (AllowedCaller allowedCaller : callers) {
      if (callingPackage.equals(allowedCaller.packageName)) {
        return true;
      }
      runningCertificateInfo.append(allowedCaller.packageName).append(' ');
    }

    return false;
  }

  /**
   * Compares only the first signature of the android package with the caller's first signature; if
   * either cannot be read the answer is false.
   */
  public final boolean isPlatformSigned(Context context, String callingPackage) {
    PackageInfo platformPkgInfo = getPackageInfo(context, "android");
    if (platformPkgInfo == null || platformPkgInfo.signatures == null || platformPkgInfo.signatures.length == 0) {
      return false;
    }

    PackageInfo callingPackageInfo = getPackageInfo(context, callingPackage);
    if (callingPackageInfo != null
            && callingPackageInfo.signatures != null
            && callingPackageInfo.signatures.length > 0
            && platformPkgInfo.signatures[0].equals(callingPackageInfo.signatures[0])) {
      return true;
    }

    return false;
  }

  /**
   * Walks every signing_certificate start tag, reading the name, package and release attributes
   * and taking the element text as the certificate. On a parse or I/O error the trace is printed
   * and whatever was collected so far is returned, so a damaged file can yield a partial or empty
   * map.
   */
  public final Map<String, ArrayList<AllowedCaller>> parseAllowedCallers(XmlResourceParser parser) {
    final Map<String, ArrayList<AllowedCaller>> allowedCallers = new HashMap<>();

    try {
      for (int eventType = parser.next();
           eventType != XmlPullParser.END_DOCUMENT;
           eventType = parser.next()) {
        if (eventType == XmlPullParser.START_TAG && parser.getName().equals("signing_certificate")) {
          String name = parser.getAttributeValue(null, "name");
          String packageName = parser.getAttributeValue(null, "package");
          boolean isRelease = parser.getAttributeBooleanValue(null, "release", false);
          // Removing whitespace lets the certificate be wrapped across lines in the XML.
          String signature = parser.nextText().replaceAll("\\s|\\n", "");

          AllowedCaller caller = new AllowedCaller(name, packageName, isRelease);
          ArrayList<AllowedCaller> callers = allowedCallers.get(signature);
          if (callers == null) {
            callers = new ArrayList<>();
            allowedCallers.put(signature, callers);
          }
          callers.add(caller);
        }
      }
    } catch (XmlPullParserException xmlPullParserException) {
      xmlPullParserException.printStackTrace();
    } catch (IOException ioException) {
      ioException.printStackTrace();
    }

    return allowedCallers;
  }

  /**
   * Only the package name is kept; the name and release values are accepted but not stored.
   */
  public static final class AllowedCaller {
    public final String packageName;

    public AllowedCaller(String name, String packageName, boolean isRelease) {
      this.packageName = packageName;
    }
  }
}
