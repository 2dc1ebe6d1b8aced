package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * javac copies the value into each class that reads it. Editing a value here changes nothing in
 * callers until they are recompiled as well.
 */
public final class R2 {

    /**
     * The dimen values run without gaps or repeats from 1497 to 1939, which is 1939 - 1497 + 1 =
     * 443 ints for 443 names. A table keyed by these ints therefore holds each name exactly once.
     */
    public static final class dimen {
        /**
         * The abc_ names take the lowest values here, 1497 to 1580, because "abc" sorts before
         * "act". That is why action_bar_size follows them at 1581.
         */
        public static final int abc_action_bar_content_inset_material = 1497;
        public static final int abc_action_bar_content_inset_with_nav = 1498;
        public static final int abc_action_bar_default_height_material = 1499;
        public static final int abc_action_bar_default_padding_end_material = 1500;
        public static final int abc_action_bar_default_padding_start_material = 1501;
        public static final int abc_action_bar_elevation_material = 1502;
        public static final int abc_action_bar_icon_vertical_padding_material = 1503;
        public static final int abc_action_bar_overflow_padding_end_material = 1504;
        public static final int abc_action_bar_overflow_padding_start_material = 1505;
        public static final int abc_action_bar_progress_bar_size = 1506;
        public static final int abc_action_bar_stacked_max_height = 1507;
        public static final int abc_action_bar_stacked_tab_max_width = 1508;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1509;
        public static final int abc_action_bar_subtitle_top_margin_material = 1510;
        public static final int abc_action_button_min_height_material = 1511;
        public static final int abc_action_button_min_width_material = 1512;
        public static final int abc_action_button_min_width_overflow_material = 1513;
        public static final int abc_alert_dialog_button_bar_height = 1514;
        public static final int abc_alert_dialog_button_dimen = 1515;
        public static final int abc_button_inset_horizontal_material = 1516;
        public static final int abc_button_inset_vertical_material = 1517;
        public static final int abc_button_padding_horizontal_material = 1518;
        public static final int abc_button_padding_vertical_material = 1519;
        public static final int abc_cascading_menus_min_smallest_width = 1520;
        public static final int abc_config_prefDialogWidth = 1521;
        public static final int abc_control_corner_material = 1522;
        public static final int abc_control_inset_material = 1523;
        public static final int abc_control_padding_material = 1524;
        public static final int abc_dialog_corner_radius_material = 1525;
        public static final int abc_dialog_fixed_height_major = 1526;
        public static final int abc_dialog_fixed_height_minor = 1527;
        public static final int abc_dialog_fixed_width_major = 1528;
        public static final int abc_dialog_fixed_width_minor = 1529;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1530;
        public static final int abc_dialog_list_padding_top_no_title = 1531;
        public static final int abc_dialog_list_padding_vertical_material = 1532;
        public static final int abc_dialog_min_width_major = 1533;
        public static final int abc_dialog_min_width_minor = 1534;
        public static final int abc_dialog_padding_material = 1535;
        public static final int abc_dialog_padding_top_material = 1536;
        public static final int abc_dialog_title_divider_material = 1537;
        public static final int abc_disabled_alpha_material_dark = 1538;
        public static final int abc_disabled_alpha_material_light = 1539;
        public static final int abc_dropdownitem_icon_width = 1540;
        public static final int abc_dropdownitem_text_padding_left = 1541;
        public static final int abc_dropdownitem_text_padding_right = 1542;
        public static final int abc_edit_text_inset_bottom_material = 1543;
        public static final int abc_edit_text_inset_horizontal_material = 1544;
        public static final int abc_edit_text_inset_top_material = 1545;
        public static final int abc_floating_window_z = 1546;
        public static final int abc_list_item_height_large_material = 1547;
        public static final int abc_list_item_height_material = 1548;
        public static final int abc_list_item_height_small_material = 1549;
        public static final int abc_list_item_padding_horizontal_material = 1550;
        public static final int abc_panel_menu_list_width = 1551;
        public static final int abc_progress_bar_height_material = 1552;
        public static final int abc_search_view_preferred_height = 1553;
        public static final int abc_search_view_preferred_width = 1554;
        public static final int abc_search_view_text_min_width = 1555;
        public static final int abc_seekbar_track_background_height_material = 1556;
        public static final int abc_seekbar_track_progress_height_material = 1557;
        public static final int abc_select_dialog_padding_start_material = 1558;
        public static final int abc_star_big = 1559;
        public static final int abc_star_medium = 1560;
        public static final int abc_star_small = 1561;
        public static final int abc_switch_padding = 1562;
        public static final int abc_text_size_body_1_material = 1563;
        public static final int abc_text_size_body_2_material = 1564;
        public static final int abc_text_size_button_material = 1565;
        public static final int abc_text_size_caption_material = 1566;
        public static final int abc_text_size_display_1_material = 1567;
        public static final int abc_text_size_display_2_material = 1568;
        public static final int abc_text_size_display_3_material = 1569;
        public static final int abc_text_size_display_4_material = 1570;
        public static final int abc_text_size_headline_material = 1571;
        public static final int abc_text_size_large_material = 1572;
        public static final int abc_text_size_medium_material = 1573;
        public static final int abc_text_size_menu_header_material = 1574;
        public static final int abc_text_size_menu_material = 1575;
        public static final int abc_text_size_small_material = 1576;
        public static final int abc_text_size_subhead_material = 1577;
        public static final int abc_text_size_subtitle_material_toolbar = 1578;
        public static final int abc_text_size_title_material = 1579;
        public static final int abc_text_size_title_material_toolbar = 1580;
        public static final int action_bar_size = 1581;
        public static final int anw_dialog_center_margin_top = 1582;
        public static final int anw_dialog_img_margin_top = 1583;
        public static final int appcompat_dialog_background_inset = 1584;
        public static final int brv_def_height = 1585;
        public static final int brv_dp_10 = 1586;
        public static final int brv_dp_4 = 1587;
        public static final int brv_dp_40 = 1588;
        public static final int brv_sp_14 = 1589;
        public static final int cardview_compat_inset_shadow = 1590;
        public static final int cardview_default_elevation = 1591;
        public static final int cardview_default_radius = 1592;
        public static final int compat_button_inset_horizontal_material = 1593;
        public static final int compat_button_inset_vertical_material = 1594;
        public static final int compat_button_padding_horizontal_material = 1595;
        public static final int compat_button_padding_vertical_material = 1596;
        public static final int compat_control_corner_material = 1597;
        public static final int compat_notification_large_icon_max_height = 1598;
        public static final int compat_notification_large_icon_max_width = 1599;
        public static final int default_dimension = 1600;
        public static final int design_appbar_elevation = 1601;
        public static final int design_bottom_navigation_active_item_max_width = 1602;
        public static final int design_bottom_navigation_active_item_min_width = 1603;
        public static final int design_bottom_navigation_active_text_size = 1604;
        public static final int design_bottom_navigation_elevation = 1605;
        public static final int design_bottom_navigation_height = 1606;
        public static final int design_bottom_navigation_icon_size = 1607;
        public static final int design_bottom_navigation_item_max_width = 1608;
        public static final int design_bottom_navigation_item_min_width = 1609;
        public static final int design_bottom_navigation_margin = 1610;
        public static final int design_bottom_navigation_shadow_height = 1611;
        public static final int design_bottom_navigation_text_size = 1612;
        public static final int design_bottom_sheet_elevation = 1613;
        public static final int design_bottom_sheet_modal_elevation = 1614;
        public static final int design_bottom_sheet_peek_height_min = 1615;
        public static final int design_fab_border_width = 1616;
        public static final int design_fab_elevation = 1617;
        public static final int design_fab_image_size = 1618;
        public static final int design_fab_size_mini = 1619;
        public static final int design_fab_size_normal = 1620;
        public static final int design_fab_translation_z_hovered_focused = 1621;
        public static final int design_fab_translation_z_pressed = 1622;
        public static final int design_navigation_elevation = 1623;
        public static final int design_navigation_icon_padding = 1624;
        public static final int design_navigation_icon_size = 1625;
        public static final int design_navigation_item_horizontal_padding = 1626;
        public static final int design_navigation_item_icon_padding = 1627;
        public static final int design_navigation_max_width = 1628;
        public static final int design_navigation_padding_bottom = 1629;
        public static final int design_navigation_separator_vertical_padding = 1630;
        public static final int design_snackbar_action_inline_max_width = 1631;
        public static final int design_snackbar_action_text_color_alpha = 1632;
        public static final int design_snackbar_background_corner_radius = 1633;
        public static final int design_snackbar_elevation = 1634;
        public static final int design_snackbar_extra_spacing_horizontal = 1635;
        public static final int design_snackbar_max_width = 1636;
        public static final int design_snackbar_min_width = 1637;
        public static final int design_snackbar_padding_horizontal = 1638;
        public static final int design_snackbar_padding_vertical = 1639;
        public static final int design_snackbar_padding_vertical_2lines = 1640;
        public static final int design_snackbar_text_size = 1641;
        public static final int design_tab_max_width = 1642;
        public static final int design_tab_scrollable_min_width = 1643;
        public static final int design_tab_text_size = 1644;
        public static final int design_tab_text_size_2line = 1645;
        public static final int design_textinput_caption_translate_y = 1646;
        public static final int dialog_fixed_height_major = 1647;
        public static final int dialog_fixed_height_minor = 1648;
        public static final int dialog_fixed_width_major = 1649;
        public static final int dialog_fixed_width_minor = 1650;
        public static final int disabled_alpha_material_dark = 1651;
        public static final int disabled_alpha_material_light = 1652;
        /**
         * Values follow the names in plain character order, not the number inside the name: dp_0 =
         * 1653, dp_0_1 = 1654, dp_1 = 1656, dp_10 = 1657, dp_100 = 1658. A larger value says
         * nothing about a larger size.
         */
        public static final int dp_0 = 1653;
        public static final int dp_0_1 = 1654;
        public static final int dp_0_5 = 1655;
        public static final int dp_1 = 1656;
        public static final int dp_10 = 1657;
        public static final int dp_100 = 1658;
        public static final int dp_101 = 1659;
        public static final int dp_102 = 1660;
        public static final int dp_103 = 1661;
        public static final int dp_104 = 1662;
        /**
         * A fractional name keeps its place right after its whole-number prefix: dp_104 = 1662,
         * dp_104_5 = 1663, dp_105 = 1664.
         */
        public static final int dp_104_5 = 1663;
        public static final int dp_105 = 1664;
        public static final int dp_106 = 1665;
        public static final int dp_107 = 1666;
        public static final int dp_108 = 1667;
        public static final int dp_109 = 1668;
        public static final int dp_11 = 1669;
        public static final int dp_110 = 1670;
        public static final int dp_111 = 1671;
        public static final int dp_112 = 1672;
        public static final int dp_113 = 1673;
        public static final int dp_114 = 1674;
        public static final int dp_115 = 1675;
        public static final int dp_116 = 1676;
        public static final int dp_117 = 1677;
        public static final int dp_118 = 1678;
        public static final int dp_119 = 1679;
        public static final int dp_12 = 1680;
        public static final int dp_120 = 1681;
        public static final int dp_121 = 1682;
        public static final int dp_122 = 1683;
        public static final int dp_123 = 1684;
        public static final int dp_124 = 1685;
        public static final int dp_125 = 1686;
        public static final int dp_126 = 1687;
        public static final int dp_127 = 1688;
        public static final int dp_128 = 1689;
        public static final int dp_129 = 1690;
        public static final int dp_13 = 1691;
        public static final int dp_130 = 1692;
        public static final int dp_131 = 1693;
        public static final int dp_132 = 1694;
        public static final int dp_133 = 1695;
        public static final int dp_134 = 1696;
        public static final int dp_134_5 = 1697;
        public static final int dp_135 = 1698;
        public static final int dp_136 = 1699;
        public static final int dp_137 = 1700;
        public static final int dp_138 = 1701;
        public static final int dp_139 = 1702;
        public static final int dp_14 = 1703;
        public static final int dp_140 = 1704;
        public static final int dp_141 = 1705;
        public static final int dp_142 = 1706;
        public static final int dp_143 = 1707;
        public static final int dp_144 = 1708;
        public static final int dp_145 = 1709;
        public static final int dp_146 = 1710;
        public static final int dp_147 = 1711;
        public static final int dp_148 = 1712;
        public static final int dp_149 = 1713;
        /**
         * dp_14_5 sorts after dp_149 because '_' comes after '9' in character order. It therefore
         * takes 1714, one past dp_149 = 1713 and one before dp_15 = 1715.
         */
        public static final int dp_14_5 = 1714;
        public static final int dp_15 = 1715;
        public static final int dp_150 = 1716;
        public static final int dp_151 = 1717;
        public static final int dp_152 = 1718;
        public static final int dp_153 = 1719;
        public static final int dp_154 = 1720;
        public static final int dp_155 = 1721;
        public static final int dp_156 = 1722;
        public static final int dp_157 = 1723;
        public static final int dp_158 = 1724;
        public static final int dp_159 = 1725;
        public static final int dp_16 = 1726;
        public static final int dp_160 = 1727;
        public static final int dp_161 = 1728;
        public static final int dp_162 = 1729;
        public static final int dp_163 = 1730;
        public static final int dp_164 = 1731;
        public static final int dp_165 = 1732;
        public static final int dp_166 = 1733;
        public static final int dp_167 = 1734;
        public static final int dp_168 = 1735;
        public static final int dp_169 = 1736;
        public static final int dp_17 = 1737;
        public static final int dp_170 = 1738;
        public static final int dp_171 = 1739;
        public static final int dp_172 = 1740;
        public static final int dp_173 = 1741;
        public static final int dp_174 = 1742;
        public static final int dp_175 = 1743;
        public static final int dp_176 = 1744;
        public static final int dp_177 = 1745;
        public static final int dp_178 = 1746;
        public static final int dp_179 = 1747;
        public static final int dp_18 = 1748;
        public static final int dp_180 = 1749;
        public static final int dp_181 = 1750;
        public static final int dp_182 = 1751;
        public static final int dp_183 = 1752;
        public static final int dp_184 = 1753;
        public static final int dp_185 = 1754;
        public static final int dp_186 = 1755;
        public static final int dp_187 = 1756;
        public static final int dp_188 = 1757;
        public static final int dp_189 = 1758;
        public static final int dp_19 = 1759;
        public static final int dp_190 = 1760;
        public static final int dp_191 = 1761;
        /**
         * dp_191_25 = 1762 follows dp_191 = 1761 and precedes dp_192 = 1763, the same pattern with
         * a two-digit suffix.
         */
        public static final int dp_191_25 = 1762;
        public static final int dp_192 = 1763;
        public static final int dp_193 = 1764;
        public static final int dp_194 = 1765;
        public static final int dp_195 = 1766;
        public static final int dp_196 = 1767;
        public static final int dp_197 = 1768;
        public static final int dp_198 = 1769;
        public static final int dp_199 = 1770;
        /**
         * dp_1_5 lands after dp_199 for the same reason: dp_199 = 1770, dp_1_5 = 1771, dp_2 =
         * 1772.
         */
        public static final int dp_1_5 = 1771;
        public static final int dp_2 = 1772;
        public static final int dp_20 = 1773;
        public static final int dp_200 = 1774;
        public static final int dp_201 = 1775;
        public static final int dp_202 = 1776;
        public static final int dp_203 = 1777;
        public static final int dp_204 = 1778;
        public static final int dp_205 = 1779;
        public static final int dp_206 = 1780;
        public static final int dp_207 = 1781;
        public static final int dp_208 = 1782;
        public static final int dp_209 = 1783;
        public static final int dp_21 = 1784;
        public static final int dp_210 = 1785;
        public static final int dp_211 = 1786;
        public static final int dp_212 = 1787;
        public static final int dp_213 = 1788;
        public static final int dp_214 = 1789;
        public static final int dp_215 = 1790;
        public static final int dp_216 = 1791;
        public static final int dp_217 = 1792;
        public static final int dp_218 = 1793;
        public static final int dp_219 = 1794;
        public static final int dp_22 = 1795;
        public static final int dp_220 = 1796;
        public static final int dp_221 = 1797;
        public static final int dp_222 = 1798;
        public static final int dp_223 = 1799;
        public static final int dp_224 = 1800;
        public static final int dp_225 = 1801;
        public static final int dp_226 = 1802;
        public static final int dp_227 = 1803;
        public static final int dp_228 = 1804;
        public static final int dp_229 = 1805;
        public static final int dp_23 = 1806;
        public static final int dp_230 = 1807;
        public static final int dp_231 = 1808;
        public static final int dp_232 = 1809;
        public static final int dp_233 = 1810;
        public static final int dp_234 = 1811;
        public static final int dp_235 = 1812;
        public static final int dp_236 = 1813;
        public static final int dp_237 = 1814;
        public static final int dp_238 = 1815;
        public static final int dp_239 = 1816;
        public static final int dp_24 = 1817;
        public static final int dp_240 = 1818;
        public static final int dp_241 = 1819;
        public static final int dp_242 = 1820;
        public static final int dp_243 = 1821;
        public static final int dp_244 = 1822;
        public static final int dp_245 = 1823;
        public static final int dp_246 = 1824;
        public static final int dp_247 = 1825;
        public static final int dp_248 = 1826;
        public static final int dp_249 = 1827;
        public static final int dp_25 = 1828;
        public static final int dp_250 = 1829;
        public static final int dp_251 = 1830;
        public static final int dp_252 = 1831;
        public static final int dp_253 = 1832;
        public static final int dp_254 = 1833;
        public static final int dp_255 = 1834;
        public static final int dp_256 = 1835;
        public static final int dp_257 = 1836;
        public static final int dp_258 = 1837;
        public static final int dp_259 = 1838;
        public static final int dp_26 = 1839;
        public static final int dp_260 = 1840;
        public static final int dp_261 = 1841;
        public static final int dp_262 = 1842;
        public static final int dp_263 = 1843;
        public static final int dp_264 = 1844;
        public static final int dp_265 = 1845;
        public static final int dp_266 = 1846;
        public static final int dp_267 = 1847;
        public static final int dp_268 = 1848;
        public static final int dp_269 = 1849;
        public static final int dp_27 = 1850;
        public static final int dp_270 = 1851;
        public static final int dp_271 = 1852;
        public static final int dp_272 = 1853;
        public static final int dp_273 = 1854;
        public static final int dp_274 = 1855;
        public static final int dp_275 = 1856;
        public static final int dp_276 = 1857;
        public static final int dp_277 = 1858;
        public static final int dp_278 = 1859;
        public static final int dp_279 = 1860;
        public static final int dp_28 = 1861;
        public static final int dp_280 = 1862;
        public static final int dp_281 = 1863;
        public static final int dp_282 = 1864;
        public static final int dp_283 = 1865;
        public static final int dp_284 = 1866;
        public static final int dp_285 = 1867;
        public static final int dp_286 = 1868;
        public static final int dp_287 = 1869;
        public static final int dp_288 = 1870;
        public static final int dp_289 = 1871;
        public static final int dp_29 = 1872;
        public static final int dp_290 = 1873;
        public static final int dp_291 = 1874;
        public static final int dp_292 = 1875;
        public static final int dp_293 = 1876;
        public static final int dp_294 = 1877;
        public static final int dp_295 = 1878;
        public static final int dp_296 = 1879;
        public static final int dp_297 = 1880;
        public static final int dp_298 = 1881;
        public static final int dp_299 = 1882;
        /**
         * Likewise dp_2_5 = 1883 sits between dp_299 = 1882 and dp_3 = 1884.
         */
        public static final int dp_2_5 = 1883;
        public static final int dp_3 = 1884;
        public static final int dp_30 = 1885;
        public static final int dp_300 = 1886;
        public static final int dp_301 = 1887;
        public static final int dp_302 = 1888;
        public static final int dp_303 = 1889;
        public static final int dp_304 = 1890;
        public static final int dp_305 = 1891;
        public static final int dp_306 = 1892;
        public static final int dp_307 = 1893;
        public static final int dp_308 = 1894;
        public static final int dp_309 = 1895;
        public static final int dp_31 = 1896;
        public static final int dp_310 = 1897;
        public static final int dp_311 = 1898;
        public static final int dp_312 = 1899;
        public static final int dp_313 = 1900;
        public static final int dp_314 = 1901;
        public static final int dp_315 = 1902;
        public static final int dp_316 = 1903;
        public static final int dp_317 = 1904;
        public static final int dp_318 = 1905;
        public static final int dp_319 = 1906;
        public static final int dp_32 = 1907;
        public static final int dp_320 = 1908;
        public static final int dp_321 = 1909;
        public static final int dp_322 = 1910;
        public static final int dp_323 = 1911;
        public static final int dp_324 = 1912;
        public static final int dp_325 = 1913;
        public static final int dp_326 = 1914;
        public static final int dp_327 = 1915;
        public static final int dp_328 = 1916;
        public static final int dp_329 = 1917;
        public static final int dp_33 = 1918;
        public static final int dp_330 = 1919;
        public static final int dp_331 = 1920;
        public static final int dp_332 = 1921;
        public static final int dp_333 = 1922;
        public static final int dp_334 = 1923;
        public static final int dp_335 = 1924;
        public static final int dp_336 = 1925;
        public static final int dp_337 = 1926;
        public static final int dp_338 = 1927;
        public static final int dp_339 = 1928;
        public static final int dp_34 = 1929;
        public static final int dp_340 = 1930;
        public static final int dp_341 = 1931;
        public static final int dp_342 = 1932;
        public static final int dp_343 = 1933;
        public static final int dp_344 = 1934;
        public static final int dp_345 = 1935;
        public static final int dp_346 = 1936;
        public static final int dp_347 = 1937;
        public static final int dp_348 = 1938;
        public static final int dp_349 = 1939;
    }

    /**
     * The drawable values run from 2735 to 2764, which is 30 ints for 30 names, in the same
     * character order. This range does not overlap the dimen range, so an int from one nested
     * class never equals an int from the other.
     */
    public static final class drawable {
        public static final int scankit_appbar_pressed_selected = 2735;
        public static final int scankit_appbar_pressed_shape = 2736;
        public static final int scankit_back = 2737;
        public static final int scankit_dialog_bg = 2738;
        public static final int scankit_flash_selected_selector2 = 2739;
        public static final int scankit_flash_selector = 2740;
        public static final int scankit_flashlight_layer_off = 2741;
        public static final int scankit_flashlight_layer_on = 2742;
        public static final int scankit_flashlight_off = 2743;
        public static final int scankit_flashlight_on = 2744;
        public static final int scankit_hivision_light = 2745;
        public static final int scankit_ic_back = 2746;
        public static final int scankit_ic_back_mirroring = 2747;
        public static final int scankit_ic_light_off = 2748;
        public static final int scankit_ic_light_on = 2749;
        public static final int scankit_ic_photo = 2750;
        public static final int scankit_photo = 2751;
        public static final int scankit_scan_light = 2752;
        public static final int scankit_scan_tail = 2753;
        /**
         * sel_cm_bt = 2754 comes after every scankit_ entry, since 'e' follows 'c'. It also comes
         * before select = 2755, since '_' precedes 'e'.
         */
        public static final int sel_cm_bt = 2754;
        public static final int select = 2755;
        public static final int selector_pickerview_btn = 2756;
        public static final int selector_waiting_btn_agree = 2757;
        public static final int selector_waiting_btn_remove = 2758;
        /**
         * The test_ names precede text (2761) because 's' comes before 'x'. text in turn precedes
         * to_setting_shape_dialog_bg (2762) because 'e' comes before 'o'.
         */
        public static final int test_custom_background = 2759;
        public static final int test_level_drawable = 2760;
        public static final int text = 2761;
        public static final int to_setting_shape_dialog_bg = 2762;
        public static final int tooltip_frame_dark = 2763;
        public static final int tooltip_frame_light = 2764;
    }
}
