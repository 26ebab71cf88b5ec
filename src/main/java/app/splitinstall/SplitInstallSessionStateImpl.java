/*
 * Value object for one split install session snapshot, with nine final fields set once by the
 * constructor and returned by the getters. equals and hashCode cover the same nine fields, so
 * equal states hash alike. equals accepts any SplitInstallSessionState by reading its getters. The
 * four list and intent fields may be null, and toString prints them as the text null.
 */
package app.splitinstall;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

public final class SplitInstallSessionStateImpl extends SplitInstallSessionState {
  public final int sessionId;
  public final int status;
  public final int errorCode;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  /**
   * Null is a state distinct from an empty list: equals treats null as matching only null.
   */
  @Nullable
  public final List<String> moduleNames;
  @Nullable
  public final List<String> languages;
  @Nullable
  public final PendingIntent resolutionIntent;
  @Nullable
  public final List<Intent> splitFileIntents;


  @Override
  public int getSessionId() {
    return this.sessionId;
  }

  @Override
  public int getStatus() {
    return this.status;
  }

  @Override
  public int getErrorCode() {
    return this.errorCode;
  }

  @Override
  public long getBytesDownloaded() {
    return this.bytesDownloaded;
  }

  @Override
  public long getTotalBytesToDownload() {
    return this.totalBytesToDownload;
  }

  @Nullable
  @Override
  public List<String> getModuleNames() {
    return this.moduleNames;
  }

  @Nullable
  @Override
  public List<String> getLanguages() {
    return this.languages;
  }

  @Nullable
  @Override
  @Deprecated
  public PendingIntent getResolutionIntent() {
    return this.resolutionIntent;
  }

  @Nullable
  @Override
  public List<Intent> getSplitFileIntents() {
    return this.splitFileIntents;
  }

  @Override
  public String toString() {
    // Values are read into locals first, and the nullable fields are turned into text with
    // String.valueOf, which prints null for a missing field.
    int sessionId = this.sessionId;
    int status = this.status;
    int errorCode = this.errorCode;
    long bytesDownloaded = this.bytesDownloaded;
    long totalBytesToDownload = this.totalBytesToDownload;
    String moduleNamesText = String.valueOf(this.moduleNames);
    String languagesText = String.valueOf(this.languages);
    String resolutionIntentText = String.valueOf(this.resolutionIntent);
    String splitFileIntentsText = String.valueOf(this.splitFileIntents);
    // The capacity is the four variable text lengths plus 251 for the fixed labels and numbers; it
    // only presizes the builder and does not limit the output.
    StringBuilder builder = new StringBuilder(moduleNamesText.length() + 251 + languagesText.length() + resolutionIntentText.length() + splitFileIntentsText.length());
    builder.append("SplitInstallSessionState{sessionId=");
    builder.append(sessionId);
    builder.append(", status=");
    builder.append(status);
    builder.append(", errorCode=");
    builder.append(errorCode);
    builder.append(", bytesDownloaded=");
    builder.append(bytesDownloaded);
    builder.append(", totalBytesToDownload=");
    builder.append(totalBytesToDownload);
    builder.append(", moduleNamesNullable=");
    builder.append(moduleNamesText);
    builder.append(", languagesNullable=");
    builder.append(languagesText);
    builder.append(", resolutionIntent=");
    builder.append(resolutionIntentText);
    builder.append(", splitFileIntents=");
    builder.append(splitFileIntentsText);
    builder.append("}");
    return builder.toString();
  }

  public SplitInstallSessionStateImpl(
          int sessionId,
          int status,
          int errorCode,
          long bytesDownloaded,
          long totalBytesToDownload,
          @Nullable List<String> moduleNames,
          @Nullable List<String> languages,
          @Nullable PendingIntent resolutionIntent,
          @Nullable List<Intent> splitFileIntents) {

    this.sessionId = sessionId;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.resolutionIntent = resolutionIntent;
    this.splitFileIntents = splitFileIntents;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }

    // The comparison goes through the other object's getters, so any SplitInstallSessionState
    // implementation can compare equal; null and other types return false.
    if (!(o instanceof SplitInstallSessionState)) {
      return false;
    }

    SplitInstallSessionState that = (SplitInstallSessionState)o;


    // The primitive fields are compared first, so most mismatches exit before any list or intent
    // comparison.
    if  (this.sessionId != that.getSessionId() ||
            this.status != that.getStatus() ||
            this.errorCode != that.getErrorCode() ||
            this.bytesDownloaded != that.getBytesDownloaded() ||
            this.totalBytesToDownload != that.getTotalBytesToDownload()) {
      return false;
    }
    // Each nullable field matches only if both values are null or this field's equals accepts the
    // other's value.
    if (this.moduleNames == null) {
      if (that.getModuleNames() != null) {
        return false;
      }
    } else {
      if (!this.moduleNames.equals(that.getModuleNames())) {
        return false;
      }
    }

    if (this.languages == null) {
      if (that.getLanguages() != null) {
        return false;
      }

    } else {
      if (!this.languages.equals(that.getLanguages())) {
        return false;
      }
    }

    // getResolutionIntent is deprecated but is still part of equality.
    if (this.resolutionIntent == null) {
      if (that.getResolutionIntent() != null) {
        return false;
      }
    } else {
      if (!this.resolutionIntent.equals(that.getResolutionIntent())) {
        return false;
      }
    }

    if (this.splitFileIntents == null) {
      if (that.getSplitFileIntents() != null) {
        return false;
      }
    } else {
      if (!this.splitFileIntents.equals(that.getSplitFileIntents())) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {

    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // the field's hash; e.g. sessionId 3 gives 1 * 1000003 = 1000003, then 1000003 ^ 3 = 1000000.
    // Overflow simply wraps.
    int hash = 1;
    int sessionId = this.sessionId;
    hash *= 1000003;
    hash ^= sessionId;

    int status = this.status;
    hash *= 1000003;
    hash ^= status;

    int errorCode = this.errorCode;
    hash *= 1000003;
    hash ^= errorCode;

    long value = this.bytesDownloaded;
    // A long is folded to an int by XORing its high and low halves: 5000000000 is 0x12A05F200, so
    // 0x2A05F200 ^ 0x1 = 0x2A05F201 (705032705).
    int folded = (int)(value ^ value >>> 32);
    hash *= 1000003;
    hash ^= folded;

    value = this.totalBytesToDownload;
    folded = (int)(value ^ value >>> 32);
    hash *= 1000003;
    hash ^= folded;

    int fieldHash;
    // A null field contributes 0, which matches equals treating two nulls as equal.
    if (this.moduleNames == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.moduleNames.hashCode();
    }

    hash *= 1000003;
    hash ^= fieldHash;

    if (this.languages == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.languages.hashCode();
    }

    hash *= 1000003;
    hash ^= fieldHash;

    if (this.resolutionIntent == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.resolutionIntent.hashCode();
    }

    hash *= 1000003;
    hash ^= fieldHash;

    if (this.splitFileIntents == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.splitFileIntents.hashCode();
    }

    hash *= 1000003;
    hash ^= fieldHash;
    return hash;
  }


}
