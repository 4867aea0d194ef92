/*
 * Static text helpers with no shared state. HTML escaping for element content and attribute values
 * is built on the single-character replace, which returns its input unchanged when the character
 * is absent. The class also decodes numeric character references, replaces substrings and builds
 * "name (n)" labels. It also lists locale-specific file names and splits delimited lists into a
 * Vector.
 */
package lanrafen;

import java.util.Locale;
import java.util.Vector;

public class StringUtils {

   /**
    * Escapes text for HTML element content. '&' is replaced first so the '&' of "&lt;" is not
    * escaped again: "a<b&c" gives "a&lt;b&amp;c".
    */
   public static String contentHTML(String pinput) {
      String lstr;
      lstr = replace(pinput, '&', "&amp;");
      return replace(lstr, '<', "&lt;");
   }

   /**
    * Escapes for a double-quoted attribute value, with '&' first as in contentHTML, so a"b&c
    * becomes a&quot;b&amp;c; angle brackets are left as they are.
    */
   public static String attribHTML(String pinput) {
      String lstr;
      lstr = replace(pinput, '&', "&amp;");
      return replace(lstr, '\"', "&quot;");
   }

   /**
    * Converts numeric character references (decimal or 'x'-prefixed hex) to characters.
    * References that cannot be parsed are kept as text.
    */
   public static String NCR2UnicodeString(String input)
   {
     StringBuffer buf = new StringBuffer();
     for (int i = 0; i < input.length(); i++)
     {
       int start = input.indexOf("&#", i);
       if (start == -1)
       {
         buf.append(input.substring(i, input.length()));
         break;
       }
       buf.append(input.substring(i, start));
       // i moves to the ';' so the loop's i++ resumes just after the reference; a "&#" with no
       // later ';' is copied as text along with the rest of the input.
       i = input.indexOf(";", start);
       if (i == -1)
       {
         buf.append(input.substring(start, input.length()));
         break;
       }
       String code = input.substring(start + 2, i);
       try
       {
         int radix = 10;
         // Only a lowercase 'x' marks hex: "&#x41;" and "&#65;" both give 'A'.
         if (code.length() > 0 && code.charAt(0) == 'x')
         {
           radix = 16;
           code = code.substring(1, code.length());
         }
         buf.append((char)Integer.parseInt(code, radix));
       }
       catch (NumberFormatException e)
       {
         buf.append("&#");
         // On a parse failure only "&#" is emitted, and after the loop's i++ the scan resumes at
         // the reference body, which is then copied as plain text, so "&#zz;" stays "&#zz;".
         i = start + 1;
       }
     }
     return buf.toString();
   }

   public static String replace(String oldString, char oldChar, String newStr) {
      int idx;
      int start;
      StringBuffer buf;
      
      if (-1 != (idx = oldString.indexOf(oldChar))) {
         buf = new StringBuffer(oldString.length() + newStr.length() - 1);
         
         start = 0;
         do {
            buf.append(oldString.substring(start, idx));
            buf.append(newStr);
            start = idx + 1;
            idx = oldString.indexOf(oldChar, start);
         } while (-1 != idx);
         buf.append(oldString.substring(start));
         oldString = buf.toString();
      }
      return oldString;
   }

  /**
   * replace all occurrences of oldStr in oldString with newStr
   * @param oldString The source to process.
   * @param oldStr The string to search for and replace with newStr.
   * @param newStr The string to replace all occurrences with.
  * @return A new string with all occurrences of oldStr replaced with newStr.
  */
   public static String replace(String oldString, String oldStr, String newStr) {
      int idx;
      int start;
      int oldStrLen;
      int newStrLen;
      StringBuffer buf;
      
      oldStrLen = oldStr.length();
      newStrLen = newStr.length();
      // Both strings empty returns the input untouched; an empty oldStr with a non-empty newStr
      // matches before every character and at the end, so replace("ab", "", "-") gives "-a-b-".
      if ((0 != oldStrLen) || (0 != newStrLen)) {
         if (-1 != (idx = oldString.indexOf(oldStr))) {
            buf = new StringBuffer(oldString.length() + newStr.length() - oldStrLen);
            
            start = 0;
            do {
               buf.append(oldString.substring(start, idx));
               buf.append(newStr);
               if (0 != oldStrLen) {
                  start = idx + oldStrLen;
               }
               else {
                  // For an empty match there is no character to copy at the end of the string, so
                  // the loop stops; elsewhere the current character is copied and the search moves
                  // one on, so indexOf("") does not match the same spot again.
                  if (idx == oldString.length()) {
                     start = idx;
                     break;
                  }
                  buf.append(oldString.charAt(idx));
                  start = idx + 1;
               }
               idx = oldString.indexOf(oldStr, start);
            } while (-1 != idx);
            buf.append(oldString.substring(start));
            oldString = buf.toString();
         }
      }
      return oldString;
   }

   /**
    * For example copyOf(2, "Report") gives "Report (2)".
    */
   public static String copyOf(int copyID, String name) {
      return (new StringBuffer()).append(name).append(" (").append(copyID).append(")").toString();
   }
   
   /**
    * Most specific names come first: base "msg", extension ".properties", locale fr_CA and default
    * locale en_US give msg_fr_CA.properties, msg_fr.properties, msg_en_US.properties,
    * msg_en.properties, msg.properties.
    */
   public static String[] getFileSearchList(String baseName, String extension, Locale loc) {
      Vector names;
      Locale sysLoc;
      
      names = new Vector();      
      sysLoc = Locale.getDefault();
      addLocaleNames(names, baseName, extension, loc);
      if (!sysLoc.equals(loc)) {
         addLocaleNames(names, baseName, extension, sysLoc);
      }
      names.add((new StringBuffer()).append(baseName).append(extension).toString()); 
    
      return (String[])names.toArray(new String[names.size()]);      
   }

   /**
    * Adds up to three names for one locale, longest first: the full Locale.toString() form only
    * when a variant is set, then language_country when a country is set, then the language alone;
    * names already listed are skipped.
    */
   private static void addLocaleNames(Vector names, String baseName, String extension, Locale loc) {            
      String ctry;
      String lang;
      String vrnt;
      String name;
      String lcld;
      
      lcld = loc.toString();
      vrnt = loc.getVariant();
      lang = loc.getLanguage();            
      ctry = loc.getCountry();            
      if ((null != vrnt) && (0 != vrnt.length()) && (0 != lcld.length())) {
         name = (new StringBuffer()).append(baseName).append("_").append(lcld).append(extension).toString();
         if (!names.contains(name)) {
            names.add(name);   
         }
      }
      if (0 != ctry.length()) {
         name = (new StringBuffer()).append(baseName).append("_").append(lang).append("_").append(ctry).append(extension).toString();
         if (!names.contains(name)) {
            names.add(name);        
         }
      }
      if (0 != lang.length()) {
         name = (new StringBuffer()).append(baseName).append("_").append(lang).append(extension).toString(); 
         if (!names.contains(name)) {
            names.add(name);   
         }
      }      
   }
   
   public static Vector commaListToVector(String inputList) {
      return delimiterListToVector(inputList, ',');
   }
   
   /**
    * Empty pieces are kept: "a,,b," gives "a", "", "b", "" and text without the delimiter gives
    * one element. A null input throws inside the try, so the trace is printed and an empty Vector
    * returned.
    */
   public static Vector delimiterListToVector(String inputList, char delimit) {
      int i;
      int j;
      Vector result = new Vector();
   
      try {
         i = inputList.indexOf(delimit);
         if (i != -1) {
            result.add(inputList.substring(0, i));
            i++;
            
            j = inputList.indexOf(delimit, i);
            while (j != -1) {
               result.add(inputList.substring(i, j));
               i = j + 1;
               j = inputList.indexOf(delimit, i);
            }
            result.add(inputList.substring(i));
         } else {
            result.add(inputList);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   
      return result;
   }      

}
