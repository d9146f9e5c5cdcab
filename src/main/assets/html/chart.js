var COLORS = ['#1E88E5', '#E53935', '#43A047', '#FB8C00', '#8E24AA', '#00897B'];
function parseRows(s) {
  var d = s;
  for (var i = 0; i < 3 && typeof d === 'string'; i++) {
    if (d.replace(/\s/g, '') === '') return [];
    try { d = JSON.parse(d); } catch (e) { return []; }
  }
  if (d && !(d instanceof Array) && d.data !== undefined) return parseRows(d.data);
  if (d instanceof Array) return d;
  return d ? [d] : [];
}
function isNum(v) { return v !== null && v !== '' && typeof v !== 'boolean' && !isNaN(Number(v)); }
function rowsToSeries(rows) {
  var labels = [], keys = [], xKey = null;
  if (rows.length && typeof rows[0] === 'object') {
    var r0 = rows[0];
    for (var k in r0) {
      if (xKey === null && /date|time|day|month|year|name/i.test(k)) xKey = k;
    }
    for (var k in r0) {
      if (k === xKey || /id$/i.test(k)) continue;
      var ok = true;
      for (var i = 0; i < rows.length; i++) if (!isNum(rows[i][k])) { ok = false; break; }
      if (ok) keys.push(k);
      else if (xKey === null) xKey = k;
    }
  }
  var series = keys.map(function (k) { return { name: k, values: rows.map(function (r) { return Number(r[k]); }) }; });
  labels = rows.map(function (r, i) { return xKey ? String(r[xKey]) : String(i + 1); });
  if (!keys.length && rows.length && isNum(rows[0])) {
    series = [{ name: '', values: rows.map(Number) }];
  }
  return { labels: labels, series: series };
}
function csv(s) { return (s === undefined || s === null || s === '') ? [] : String(s).split(','); }
function draw(data, opt) {
  opt = opt || {};
  var c = document.getElementById('chart');
  var W = c.width = window.innerWidth || 320, H = c.height = Math.max(220, (window.innerHeight || 300) - 40);
  var g = c.getContext('2d');
  g.clearRect(0, 0, W, H); g.font = '12px sans-serif'; g.fillStyle = '#333';
  document.getElementById('title').textContent = opt.title || '';
  var n = data.labels.length, all = [];
  data.series.forEach(function (s) { s.values.forEach(function (v) { if (!isNaN(v)) all.push(v); }); });
  if (!n || !all.length) { g.fillText('暂无数据', W / 2 - 24, H / 2); return; }
  var min = Math.min.apply(null, all), max = Math.max.apply(null, all);
  if (min > 0) min = 0; if (max === min) max = min + 1;
  var L = 40, R = 10, T = 24, B = 36, pw = W - L - R, ph = H - T - B;
  g.strokeStyle = '#999'; g.beginPath(); g.moveTo(L, T); g.lineTo(L, T + ph); g.lineTo(L + pw, T + ph); g.stroke();
  for (var t = 0; t <= 4; t++) {
    var v = min + (max - min) * t / 4, y = T + ph - ph * t / 4;
    g.fillText(String(Math.round(v * 10) / 10), 2, y + 4);
  }
  if (opt.xname) g.fillText(opt.xname, L + pw - 30, H - 4);
  if (opt.yname) g.fillText(opt.yname, 2, 12);
  var step = pw / n, every = Math.ceil(n / Math.max(1, Math.floor(pw / 70)));
  for (var i = 0; i < n; i += every) g.fillText(data.labels[i].substring(0, 10), L + step * i + 2, T + ph + 14);
  function Y(v) { return T + ph - (v - min) / (max - min) * ph; }
  data.series.forEach(function (s, si) {
    var col = COLORS[si % COLORS.length];
    g.strokeStyle = g.fillStyle = col;
    if (opt.bar) {
      var bw = step / (data.series.length + 1);
      s.values.forEach(function (v, i) { g.fillRect(L + step * i + bw * (si + 0.5), Y(v), bw - 1, T + ph - Y(v)); });
    } else {
      g.beginPath();
      s.values.forEach(function (v, i) { var x = L + step * (i + 0.5); if (i) g.lineTo(x, Y(v)); else g.moveTo(x, Y(v)); });
      g.stroke();
      s.values.forEach(function (v, i) { g.beginPath(); g.arc(L + step * (i + 0.5), Y(v), 3, 0, 7); g.fill(); });
    }
    g.fillText(s.name, L + 8 + si * 90, H - 22);
  });
}
function ready() { if (window.android && window.android.loadChartData) window.android.loadChartData(); }
