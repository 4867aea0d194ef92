/*
 * Holds the options for one scan as plain mutable fields, each with a matching getter and setter.
 * No setter checks its value or changes any other field, so a caller may set any combination. By
 * default everything is scanned, with archives, heuristics, macro analysis, program and macro
 * scanning switched on and the other flags off.
 */
package antivirus;

public class ScanOptions
{
  /**
   * The three scan modes are 0, 1 and 2. ScanWhat starts at SCANALL.
   */
  public final static int SCANALL = 0;
  public final static int SCANDEFAULT = 1;
  public final static int SCANSELECTED = 2;

  int    ScanWhat = SCANALL;
  String  scanExtensions = new String("");
  boolean avpDecompArchives = true;
  boolean avpHeuristicAnalysis = true;
  boolean avpMacroAnalysis = true;
  boolean avpFAM = false;
  boolean avpDAM = false;
  boolean avpProgram =  true;
  boolean avpNoJokes =   false;
  boolean avpScanMacros = true;


  /**
   * Any int is stored, even one outside the three constants.
   */
  public void setScanWhat(int sw)     {ScanWhat = sw;}
  /**
   * The argument is copied with new String, so a null argument throws NullPointerException.
   */
  public void setScanExtensions(String se) {scanExtensions = new String(se);}
  public void setDecompArchives(boolean b)   {avpDecompArchives = b;}
  public void setHeuristicsAnalysis(boolean b)    {avpHeuristicAnalysis = b;}
  public void setMacroAnalysis(boolean b)      {avpMacroAnalysis = b;}
  public void setScanMacros(boolean b)       {avpScanMacros = b;}
  public void setFAM(boolean b)         {avpFAM = b;}
  public void setDAM(boolean b)         {avpDAM = b;}
  public void setProgram(boolean b)      {avpProgram = b;}
  public void setNoJokes(boolean b)      {avpNoJokes = b;}
  public int getScanWhat()       {return ScanWhat;}
  public String getScanExtensions()   {return scanExtensions;}
  public boolean getDecompArchives()    {return avpDecompArchives;}
  public boolean getHeuristicsAnalysis() {return avpHeuristicAnalysis;}
  public boolean getMacroAnalysis()    {return avpMacroAnalysis;}
  public boolean getScanMacros()      {return avpScanMacros;}
  public boolean getFAM()        {return avpFAM;}
  public boolean getDAM()        {return avpDAM;}
  public boolean getProgram()     {return avpProgram;}
  public boolean getNoJokes()    {return avpNoJokes;}

}
