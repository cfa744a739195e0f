package com.draririo.grifmonitoring.utils;

import com.draririo.grifmonitoring.model.ApplVersion;
import com.draririo.grifmonitoring.model.Update;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the HTML change log of a list of updates: one section per version, newest first, with
 * the texts of that version's updates in the language asked for.
 */
public class ChangeLogGenerator {

  private final List<Update> _updates;

  public ChangeLogGenerator(List<Update> updates) {
    _updates = updates;
  }

  /**
   * French texts for Locale.FRENCH, English ones for any other locale. Versions are ordered by
   * versionComparator on their ids, the greatest first.
   */
  public String getHtml(Locale locale, Comparator<String> versionComparator) {
    boolean french = Locale.FRENCH.getLanguage().equals(locale.getLanguage());
    Map<String, StringBuilder> sections = new TreeMap<>(versionComparator.reversed());
    for (Update update : _updates) {
      ApplVersion version = update.getNumVers();
      StringBuilder section = sections.computeIfAbsent(version.getVersionID(),
          id -> new StringBuilder("<h2>").append(version.getVersionName()).append("</h2>\n<ul>\n"));
      section.append("<li>").append(french ? update.getTextFr() : update.getTextEn()).append("</li>\n");
    }
    StringBuilder html = new StringBuilder("<html><body>\n");
    sections.values().forEach(section -> html.append(section).append("</ul>\n"));
    return html.append("</body></html>").toString();
  }
}
