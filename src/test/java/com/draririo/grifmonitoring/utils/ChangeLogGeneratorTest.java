/*
 * Checks the HTML change log's section order and its choice of language, using three updates for
 * two versions.
 */
package com.draririo.grifmonitoring.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Cvt.GRIFVersions;

import com.draririo.grifmonitoring.model.ApplVersion;
import com.draririo.grifmonitoring.model.Update;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ChangeLogGeneratorTest {

  static Update update(String versionID, String fr, String en) {
    ApplVersion version = new ApplVersion();
    version.setVersionID(versionID);
    // Names are the id with a V prefix, which the expected headings show.
    version.setVersionName("V" + versionID);
    Update update = new Update();
    update.setNumVers(version);
    update.setTextFr(fr);
    update.setTextEn(en);
    return update;
  }

  @Test
  void versionsComeNewestFirstWithTheTextsOfTheLocalesLanguage() {
    ChangeLogGenerator generator = new ChangeLogGenerator(List.of(update("17.9.0.0", "Un", "One"),
        update("17.10.0.0", "Deux", "Two"), update("17.9.0.0", "Trois", "Three")));
    assertEquals("<html><body>\n<h2>V17.10.0.0</h2>\n<ul>\n<li>Two</li>\n</ul>\n"
        + "<h2>V17.9.0.0</h2>\n<ul>\n<li>One</li>\n<li>Three</li>\n</ul>\n</body></html>",
        generator.getHtml(Locale.GERMAN, GRIFVersions::compareTo));
    assertEquals("<html><body>\n<h2>V17.10.0.0</h2>\n<ul>\n<li>Deux</li>\n</ul>\n"
        + "<h2>V17.9.0.0</h2>\n<ul>\n<li>Un</li>\n<li>Trois</li>\n</ul>\n</body></html>",
        generator.getHtml(Locale.FRENCH, GRIFVersions::compareTo));
  }
}
