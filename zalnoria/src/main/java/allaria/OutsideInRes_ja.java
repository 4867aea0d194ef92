/*
 * Supplies Japanese display names for document format identifiers, as a table of key and text
 * pairs that ResourceBundle lookups read. Most keys are numeric codes in decimal strings, grouped
 * by range: word processor, database, spreadsheet, graphics, multimedia, executable and archive,
 * unknown or plain text, and embedded graphics. A final group is keyed by container and message
 * names such as "ZIP" or "MIME". The only state is the static contents array. ListResourceBundle
 * reads it through getContents, so callers only use the standard getString and getObject methods
 * of the bundle.
 */
package allaria;

import java.util.ListResourceBundle;

/**
 * Japanese locale variant, chosen by ResourceBundle.getBundle when the base name is
 * allaria.OutsideInRes and the requested locale resolves to "ja".
 */
public class OutsideInRes_ja extends ListResourceBundle
{
    /*
	* Maps OutsideIn subformat codes and container format names
	* to displayable descriptions. Japanese version.
	*/

    static final Object[][] contents = new String[][] {
    // Word processor formats
	 {"1000", "Microsoft Word for DOS 4.x"}
	,{"1001", "Microsoft Word for DOS 5.x"}
	,{"1002", "Wordstar 5.0"}
	,{"1003", "Wordstar 4.0"}
	,{"1004", "Wordstar 2000"}
	,{"1005", "WordPerfect 5.0"}
	,{"1006", "MultiMate 3.6"}
	,{"1007", "MultiMate Advantage 2"}
	,{"1008", "IBM DCA/RFT"}
	,{"1009", "IBM DisplayWrite 2/3"}
	,{"1010", "SmartWare II"}
	,{"1011", "Samna"}
	,{"1012", "PFS: Write A"}
	,{"1013", "PFS: Write B"}
	,{"1014", "Professional Write 1"}
	,{"1015", "Professional Write 2"}
	,{"1016", "IBM Writing Assistant"}
	,{"1017", "First Choice WP"}
	,{"1018", "WordMarc"}
	,{"1019", "Navy DIF"}
	,{"1020", "Volkswriter"}
	,{"1021", "DEC DX 3.0"}
	,{"1022", "Sprint"}
	,{"1023", "WordPerfect 4.2"}
	,{"1024", "Total Word"}
	,{"1025", "Wang IWP"}
	,{"1026", "Wordstar 5.5"}
	,{"1028", "リッチテキスト形式"}
	,{"1029", "Microsoft Mac Word 3.0"}
	,{"1030", "Microsoft Mac Word 4.0"}
	,{"1031", "Mass 11 PC"}
	,{"1032", "MacWrite II"}
	,{"1033", "XyWrite / Nota Bene"}
	,{"1034", "IBM DCA/FFT"}
	,{"1035", "Mac WordPerfect 1.x"}
	,{"1036", "IBM DisplayWrite 4"}
	,{"1037", "Mass 11 VAX"}
	,{"1038", "WordPerfect 5.1/5.2"}
	,{"1039", "MultiMate 4.0"}
	,{"1040", "Q&A Write"}
	,{"1041", "MultiMate Note"}
	,{"1043", "PC File 5.0 Doc"}
	,{"1044", "Lotus Manuscript 1.0"}
	,{"1045", "Lotus Manuscript 2.0"}
	,{"1046", "Enable WP 3.0"}
	,{"1047", "Microsoft Windows ライト"}
	,{"1048", "Microsoft Works 1.0"}
	,{"1049", "Microsoft Works 2.0"}
	,{"1050", "Wordstar 6.0"}
	,{"1051", "OfficeWriter"}
	,{"1053", "IBM DisplayWrite 5"}
	,{"1054", "Microsoft Word for Windows 1.x"}
	,{"1055", "Microsoft Word for Windows 1.x (Complex)"}
	,{"1056", "Ami"}
	,{"1057", "Ami Pro"}
	,{"1058", "First Choice 3 WP"}
	,{"1059", "Mac WordPerfect 2.0"}
	,{"1060", "Mac Works 2.0 WP"}
	,{"1061", "Professional Write Plus"}
	,{"1062", "レガシー"}
	,{"1063", "シグネチャ"}
	,{"1064", "Wordstar for Windows"}
	,{"1065", "Microsoft Word for Windows 2.0"}
	,{"1066", "JustWrite 1.0"}
	,{"1067", "Wordstar 7.0"}
	,{"1068", "Windows Works WP"}
	,{"1069", "JustWrite 2.0"}
	,{"1070", "Ami [クリップ]"}
	,{"1071", "レガシー [クリップ]"}
	,{"1072", "Pro Write Plus [クリップ]"}
	,{"1073", "Microsoft Mac Word 5.x"}
	,{"1074", "Enable WP 4.x"}
	,{"1075", "WordPerfect 6.0"}
	,{"1076", "Microsoft Word for DOS 6.x"}
	, {"1077", "DEC DX 3.1"}
	, {"1078", "WordPerfect Encrypted"}
	,{"1079", "Q&A Write 3"}
	,{"1080", "Mac WordPerfect 3.0"}
	, {"1081", "CEO Word"}
	, {"1082", "Microsoft Word 6.0/7.0"}
	, {"1083", "WordPerfect 5.1 Far East"}
	,{"1084", "一太郎 3.x"}
	,{"1085", "一太郎 4.x/5.x/6.x"}
	,{"1086", "Microsoft Word for Windows 1.2 日本語版"}
	,{"1087", "Microsoft Word for Windows 5.0 日本語版"}
	,{"1088", "松 4"}
	,{"1089", "松 5"}
	,{"1090", "P1 Japan"}
	,{"1091", "リッチテキスト形式 (日本語)"}
	,{"1092", "CEO Write"}
	, {"1093", "Windows Works 3.0 WP"}
	,{"1094", "Microsoft ワードパッド"}
	,{"1095", "WP/Novell 不明フォーマット"}
	,{"1096", "Microsoft Word for Windows 2.0 オブジェクト"}
	,{"1097", "WordPerfect 6.1/2000/2002"}
	,{"1098", "Fulcrum Document Format"}
	,{"1101", "インターネット HTML"}
	,{"1102", "Microsoft Word 7.0"}
	,{"1103", "Arehangeul"}
	,{"1104", "Hana"}
	,{"1105", "Windows Works 4.0 WP"}
	,{"1106", "PerfectWorks for Windows"}
	,{"1107", "WordPerfect 7.0/8.0/10.0"}
	,{"1108", "WordPro 96"}
    ,{"1109", "HTML - 中央ヨーロッパ語"}
	,{"1110", "HTML - 日本語 (ShiftJIS)"}
	,{"1111", "HTML - 日本語 (EUC)"}
	,{"1112", "HTML - 中国語 (Big5)"}
	,{"1113", "HTML - 中国語 (EUC)"}
	,{"1114", "HTML - 中国語 (GB)"}
	,{"1115", "HTML - 韓国語 (ハングル)"}
	,{"1116", "HTML - キリル文字 (ANSI 1251)"}
	,{"1117", "HTML - キリル文字 (KOI8-R)"}
	,{"1118", "キリル文字テキスト (ANSI 1251)"}
	,{"1119", "キリル文字テキスト (KOI8-R)"}
	, {"1124", "Digital WPS Plus"}	
    , {"1125", "Microsoft Mac Word 6"}
    , {"1126", "Microsoft Word 97/98"}
    , {"1127", "Rainbow"}
    , {"1128", "Interleaf 6"}
    , {"1129", "MIFF 3.0"}
    , {"1130", "MIFF 4.0"}
    , {"1131", "MIFF 5.0"}
    , {"1132", "テキスト メール"}
    , {"1133", "Microsoft Mac Word 97"}
    , {"1134", "Interleaf 日本語版"}
    , {"1135", "MIFF 3.0 日本語版"}
    , {"1136", "MIFF 4.0 日本語版"}
    , {"1137", "MIFF 5.0 日本語版"}
    , {"1138", "MIFF 5.5"}
	,{"1139", "WordPerfect 8.0/10.0"}
	,{"1140", "一太郎 8.x/9.x/10.x"}
	, {"1141", "vCard"}
	, {"1142", "HTML - カスケード スタイル シート"}
	, {"1143", "Microsoft Outlook (.msg)"}
	, {"1144", "Microsoft Pocket Word"}
	, {"1145", "WordPro 97/Millennium"}
	, {"1146", "Microsoft Word 2000"}
	, {"1147", "Microsoft Word 2000 HTML"}
	, {"1148", "Microsoft Excel 2000 HTML"}
	, {"1149", "Microsoft PowerPoint 2000 HTML"}
	, {"1150", "Extensible Markup Language (XML)"}
	, {"1151", "Wireless Markup Language (WML)"}
	, {"1153", "HTML - 日本語 (JIS)"}
	, {"1154", "WML - 中国語 (Big5)"}
	, {"1155", "WML - 中国語 (EUC)"}
	, {"1156", "WML - 中国語 (GB)"}
	, {"1157", "WML  - キリル文字 (ANSI 1251)"}
	, {"1158", "WML  - キリル文字 (KOI8-R)"}
	, {"1159", "WML - 日本語 (JIS)"}
	, {"1160", "WML - 日本語 (ShiftJIS)"}
	, {"1161", "WML - 日本語 (EUC)"}
	, {"1162", "WML  - 韓国語 (ハングル)"}
	, {"1163", "WML  - 中央ヨーロッパ語"}
	, {"1165", "StarOffice Writer 5.2"}
	, {"1166", "MIFF 6.0"}
	, {"1167", "MIFF 6.0 日本語版"}
	, {"1168", "MIFF"}
	, {"1170", "ASCII テキスト"}
	, {"1171", "Handheld Device Markup Language (HDML)"}
	, {"1172", "Compact HTML (CHTML)"}
	, {"1173", "XHTML Basic"}
	, {"1174", "AvantGo HTML"}
	, {"1175", "Web Clipping Application (WCA) HTML"}
	, {"1179", "Hangul Word Processor 97"}
	, {"1180", "Hangul Word Processor 2002"}
	, {"1185", "Microsoft Word 2002"}
	, {"1186", "Microsoft Word 2003"}
	, {"1189", "Microsoft Outlook (.pst)"}
	, {"1191", "Microsoft Works 2000"}

    // Database formats
	, {"1200", "Smart DataBase"}
	, {"1201", "DBase III"}
	, {"1202", "DBase IV/V"}
	, {"1203", "Framework III"}
	, {"1204", "Microsoft Works DB"}
	, {"1205", "DataEase 4.x"}
	, {"1206", "Paradox 2/3"}
	, {"1207", "Paradox 3.5"}
	, {"1208", "Q&A Database"}
	, {"1209", "Reflex"}
	, {"1210", "R:Base System V"}
	, {"1211", "R:Base 5000"}
	, {"1212", "R:Base File 1"}
	, {"1213", "R:Base File 3"}
	, {"1214", "First Choice DB"}
	, {"1215", "Mac Works 2.0 DB"}
	, {"1216", "Windows Works DB"}
	, {"1217", "Paradox"}
	, {"1218", "Microsoft Access"}
    , {"1219", "CEO Decision Base"}
	, {"1220", "Windows Works 3.0 DB"}
	, {"1221", "Windows Works 4.0 DB"}
	, {"1222", "Microsoft Access 7"}
	, {"1223", "Microsoft Project 98"}

    // Spreadsheet formats
	, {"1400", "Symphony"}
	, {"1401", "Lotus 1-2-3 1.0"}
	, {"1402", "Lotus 1-2-3 2.0"}
	, {"1403", "Lotus 1-2-3 3.x"}
	, {"1404", "Smart Spreadsheet"}
	, {"1405", "Microsoft Excel 2.x"}
	, {"1406", "Enable Spreadsheet"}
	, {"1407", "Microsoft Works SS"}
	, {"1408", "VP-Planner"}
	, {"1409", "Mosaic Twin"}
	, {"1410", "SuperCalc 5"}
	, {"1411", "Quattro Pro"}
	, {"1412", "Quattro"}
	, {"1413", "PFS: Plan"}
	, {"1414", "First Choice SS"}
	, {"1415", "Microsoft Excel 3.0"}
	, {"1416", "Generic WKS"}
	, {"1417", "Mac Works 2.0 SS"}
	, {"1418", "Windows Works SS"}
	, {"1419", "Microsoft Excel 4.0"}
	, {"1420", "Quattro Pro for Windows"}
	, {"1421", "Lotus 1-2-3 4.x / 5.x"}
	, {"1422", "Quattro Pro Windows 日本語版"}
	, {"1423", "CEO Spreadsheet"}
	, {"1424", "Microsoft Excel 5.0/7.0"}
	, {"1425", "Multiplan 4.0"}
	, {"1426", "Windows Works 3.0 SS"}
	, {"1427", "Quattro Pro 4.0"}
	, {"1428", "Quattro Pro 5.0"}
	, {"1429", "Quattro Pro Win 6.0"}
	, {"1430", "Lotus 123 Release 2 for OS/2"}
	, {"1431", "Lotus 123 for OS/2 Chart"}
	, {"1432", "Windows Works 4.0 SS"}
	, {"1433", "Quattro Pro Win 7.0/8.0"}
	, {"1434", "Quattro Pro Win 7.0/8.0 Graph"}
	, {"1435", "Lotus 1-2-3 97 Edition"}
	, {"1436", "Microsoft Excel 4.0 for Mac"}
	, {"1437", "Microsoft Excel 5.0"}
	, {"1438", "Microsoft Excel 97/98"}
	, {"1439", "MS Excel 3.0 ブック"}
	, {"1440", "MS Excel 4.0 ブック"}
	, {"1441", "MS Excel 4.0 ブック (Mac ヘッダ付き)"} 
	, {"1442", "MS Excel 4.0 ブック (Mac ヘッダなし)"} 
	, {"1443", "Lotus 1-2-3 98/Millennium Edition"}
	, {"1444", "Quattro Pro 8.0"}
	, {"1445", "Quattro Pro Win 9.0"}
	, {"1446", "Microsoft Excel 2000"}
	, {"1447", "Quattro Pro Win 10.0"}
	, {"1448", "Microsoft Excel 2002"}
	, {"1449", "StarOffice Calc 5.2"}
	, {"1450", "Quattro Pro Win 11.0"}
	, {"1451", "Microsoft Excel 2003"}

    // Graphics formats
	, {"1500", "Windows ビットマップ"}
	, {"1501", "タグイメージ ファイルフォーマット（TIFF）"}
	, {"1502", "ペイントブラシ"}
	, {"1503", "Compuserve GIF"}
	, {"1504", "EPS (TIFF ヘッダー)"}
	, {"1505", "CCITT Group 3 Fax"}
	, {"1506", "Mac PICT2"}
	, {"1507", "WordPerfect グラフィック"}
	, {"1508", "Windows メタファイル"}
	, {"1509", "Lotus PIC"}
	, {"1510", "Mac PICT"}
	, {"1511", "Ami Draw"}
	, {"1512", "Targa"}
	, {"1513", "GEM Image"}
	, {"1514", "OS/2 ビットマップ"}
	, {"1515", "Windows アイコン"}
	, {"1516", "Windows カーソル"}
	, {"1517", "Micrografx 製品"}
	, {"1518", "MacPaint"}
	, {"1520", "Corel Draw 2.0"}
	, {"1521", "Corel Draw 3.0"}
	, {"1522", "HP Graphics Language"}
	, {"1523", "Harvard 3.0 Chart"}
	, {"1524", "Harvard 2.0 Chart"}
	, {"1525", "Harvard 3.0 Presentation"}
	, {"1526", "Freelance"}
	, {"1527", "WordPerfect Graphic 2"}
	, {"1528", "CGM グラフィック メタファイル"}
	, {"1529", "Excel 2.x グラフ"}
	, {"1530", "Excel 3.0 グラフ"}
	, {"1531", "Excel 4.0 グラフ"}
	, {"1532", "Candy 4"}
	, {"1533", "花子 1.x"}
	, {"1534", "花子 2.x"}
	, {"1535", "JPEG File Interchange"}
    , {"1536", "Excel 5.0/7.0 グラフ"}
	, {"1537", "Corel Draw 4.0"}
	, {"1538", "PowerPoint 4.0"}
	, {"1539", "Multipage PCX"}
	, {"1540", "PowerPoint 3.0"}
	, {"1541", "Corel Draw 5.0"}
	, {"1542", "OS/2 メタファイル"}
	, {"1543", "PowerPoint 7.0"}
	, {"1544", "AutoCAD DXF (ASCII)"}
	, {"1545", "AutoCAD DXF (バイナリ)"}
	, {"1546", "AutoCAD DXB"}
	, {"1547", "Freelance 96/97/Millennium Edition"}
	, {"1548", "Mac PowerPoint 3.0"}
	, {"1549", "Mac PowerPoint 4.0"}
	, {"1550", "WordPerfect Presentations"}
	, {"1551", "OS/2 Warp ビットマップ"}
	, {"1552", "AutoCAD Drawing 12"}
	, {"1553", "AutoCAD Drawing 13"}
	, {"1554", "Adobe Illustrator"}
	, {"1555", "Corel Presentations 7.0/8.0/9.0/10.0"}
	, {"1556", "WordPerfect Graphic 7.0/8.0/9.0"}
	, {"1557", "Adobe Acrobat (PDF)"}
	, {"1558", "Framemaker"}
	, {"1559", "RAS - Sun Raster"}
	, {"1560", "AutoShade Rendering"}
	, {"1561", "Kodak Photo CD"}
	, {"1562", "PowerPoint 4.0 (docファイルから抽出)"}
	, {"1563", "Mac PowerPoint 4.0 (docファイルから抽出)"}
	, {"1564", "Windows 拡張メタファイル"}
	, {"1565", "GEM"}
	, {"1566", "Mac PowerPoint 3.0 (バイナリ)"}
	, {"1567", "Mac PowerPoint 4.0 (バイナリ)"}
	, {"1568", "Harvard Graphics for Windows"}
	, {"1569", "IGES Drawing ファイルフォーマット"}
	, {"1570", "IBM Picture Interchange フォーマット"}
	, {"1571", "X-Windows ビットマップ"}
	, {"1572", "X-Windows Pixmap"}
	, {"1573", "CALS ラスタ ファイル フォーマット"}
	, {"1574", "ポータブル ネットワーク グラフィック フォーマット（PNG）"}
	, {"1575", "X-Windows ダンプ"}
	, {"1576", "CorelDraw クリップアート"}
	, {"1577", "HP Gallery"}
	, {"1578", "グラフィック データ フォーマット"}
	, {"1579", "Micrografx Designer"}
	, {"1580", "Post Script"}
	, {"1581", "Microsoft PowerPoint 97-2002"}
	, {"1582", "Corel Draw 6.0"}
	, {"1583", "Corel Draw 7.0"}
	, {"1585", "AutoCAD Drawing - バージョン不明"}
	, {"1586", "Visio 4.x"}
	, {"1587", "AutoCAD Drawing 14"}
	, {"1588", "PBM (Portable Bitmap)"}
	, {"1589", "PGM (Portable Graymap)"}
	, {"1590", "PPM (Portable Pixmap)"}
	, {"1591", "Adobe Photoshop"}
	, {"1592", "Microsoft PowerPoint Dual 95/97"}
	, {"1593", "Paint Shop Pro"}
	, {"1594", "Kodak FlashPix"}
	, {"1595", "Visio 5.x"}
	, {"1596", "Corel Draw 8.0"}
	, {"1597", "Visio 6.x"}
	, {"1598", "Corel Draw 9.0"}
	, {"1599", "プログレッシブ  JPEG"}
	, {"1600", "Microsoft PowerPoint 2000/2002"}
	, {"1601", "Bentley Microstation DGN"}
	, {"1602", "Windows 98/2000 ビットマップ"}
	, {"1603", "ワイアレス ビットマップ"}
	, {"1604", "MIFF グラフィック"}
	, {"1606", "WordPerfect Graphic 10.0"}
	, {"1607", "Visio 3.x"}
	, {"1650", "WordPerfect Informs 1.0"}
	, {"1651", "Lotus Screen SnapShot (テキスト)"}
	, {"1652", "Lotus Screen Snapshot (Bmp)"}
	, {"1653", "Interchange フォーマット"}
	, {"1610", "StarOffice Impress 5.2"}

	, {"1654", "Microsoft Escher Graphics"}

    // Multimedia formats
	, {"1700", "Windows サウンド"}
	, {"1701", "Windows ビデオ"}
	, {"1702", "MIDI ファイル"}
	, {"1703", "Macromedia Director"}
	, {"1704", "Macromedia Flash"}
	, {"1705", "Quicktime ムービー"}

    // Executable and archive formats
	, {"1800", "Windows 実行ファイル"}
	, {"1801", ".COM ファイル"}
	, {"1802", ".ZIP ファイル"}
	, {"1803", "自己解凍型 .EXE"}
	, {"1804", ".ARC ファイル"}
	, {"1805", "MS Office バインダ"}
	, {"1806", "UNIX 圧縮ファイル"}
	, {"1807", "UNIX Tar"}
	, {"1808", "Envoy"}
	, {"1809", "QuickFinder"}
	, {"1810", "Windows クリップボード ファイル"}
	, {"1811", "Envoy 7"}
	, {"1812", "StuffIt"}
	, {"1813", "LZH 圧縮ファイル"}
	, {"1814", "自己解凍型 LZH"}
	, {"1815", "UNIX GZip"}
	, {"1999", "不明なフォーマット"}
	
	// Unknown and plain text formats
	, {"4000", "不明 (ASCII)"}
	, {"4001", "不明 (Hex)"}
	, {"4002", "不明 (ANSI)"}
	, {"4003", "不明 (Unicode)"}
	, {"4004", "不明 (ASCII 8)"}
	, {"4005", "不明 (ANSI 8)"}
	, {"4006", "不明なフォーマット"}
	, {"4007", "不明 (Mac)"}
	, {"4008", "不明 (Mac 8)"}
	, {"4009", "日本語テキスト (ShiftJIS)"}
	, {"4010", "中国語テキスト (GB)"}
	, {"4011", "韓国語テキスト (ハングル)"}
	, {"4012", "中国語テキスト (Big 5)"}
	, {"4013", "不明 (DOS Latin 2)"}
	, {"4014", "日本語テキスト (EUC)"}
	, {"4022", "7 ビット テキスト ファイル"}
	, {"4023", "日本語テキスト (JIS)"}
	, {"4024", "中央ヨーロッパ語テキスト"}
	
	
	// Embedded graphics subformats
	, {"5000", "Word for Windows Windows メタファイル"}
	, {"5001", "WordPerfect Graphic [B]"}
	, {"5002", "Ami (内部ビットマップ)"}
	, {"5003", "Word  (内部ビットマップ)"}
	, {"5004", "Mac PICT2 バイナリ"}
	, {"5005", "Word for Windows メタファイル"}
	, {"5006", "Word for Windows メタファイル 6"}
	, {"5007", "PerfectWorks Picture"}
	, {"5008", "WPG2  (内部ビットマップ)"}
	, {"5009", "Windows DIB"}
	, {"5010", "WPG1  (内部ビットマップ)"}
	, {"5011", "埋め込みビットマップ (GDSF)"}
	, {"5012", "埋め込みビットマップ (Excel)"}
	, {"5013", "IAF B&W (内部ビットマップ)"}
	, {"5014", "IAF Color (ビットマップ)"}

	// Container, archive and message formats keyed by name
	, {"UUEFILE", "スタンドアロン UUEncoded/Base64 ファイル"}
	, {"HTML", "HTML ファイル"}
	, {"ZIP", "Zip"}
	, {"TAR", "Tar"}
	, {"LHA", "LZH/LHA"}
	, {"ACE", "ACE"}
	, {"PKARC", "PKArc"}
	, {"ARJ", "ARJ"}
	, {"GZIP", "Unix gzip"}
	, {"RAR", "RAR"}
	, {"Z", "Unix Z 圧縮ファイル"}
	, {"MIME", "MIME メール メッセージ"}
	, {"TNEF", "Microsoft TNEF (リッチテキスト) メッセージ"}
	, {"GUL", "Samsung Office Suite"}
	, {"OLYMPUSDRIVER", "McAfee ウイルス定義ファイル" }
	, {"Unrecognised", "認識できないフォーマット"}
	, {"GENERAL_TEXT", "一般的なテキスト形式" }

    };

    /**
     * Returns the static array itself, so every instance of this bundle shares one table, and its
     * entries must not be changed at run time. ListResourceBundle turns the pairs into a hash
     * lookup on first use, so row order does not matter: the "1610" row sits after "1653" and is
     * still found by key. Each row must be a key and a value, both non-null, or building the
     * lookup fails. For example, getString("1028") yields "リッチテキスト形式". A key absent here, such as
     * "1027", is looked up next in any parent bundle, and a MissingResourceException is thrown if
     * no bundle has it.
     */
    protected Object[][] getContents() { return contents; }
}
