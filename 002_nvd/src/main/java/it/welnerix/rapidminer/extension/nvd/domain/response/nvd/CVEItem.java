/*
 * One CVE entry in an NVD page, with its timestamps kept as raw strings.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class CVEItem {
   public Cve cve;
   public Configurations configurations;
   public Impact impact;

   public String publishedDate;
   public String lastModifiedDate;
}
