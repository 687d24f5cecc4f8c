// The chairman's HTML charts: asks the school server for one of its figure lists,
// [{<name key>: name, <value key>: figure}, ...], and draws a bar per row.
function bars(endpoint, nameKey, valueKey) {
    var today = new Date().toISOString().substring(0, 10);
    var chart = document.getElementById("chart");
    var request = new XMLHttpRequest();
    request.open("POST", "https://school-portal.example//masters/" + endpoint.replace("{date}", today));
    request.onload = function () {
        var answer = JSON.parse(request.responseText);
        if (answer.status != "Success") {
            chart.textContent = answer.message;
            return;
        }
        var max = Math.max.apply(null, answer.data.map(function (row) { return Number(row[valueKey]); }));
        answer.data.forEach(function (row) {
            var line = document.createElement("div");
            line.innerHTML = "<div>" + row[nameKey] + "</div><span class='bar' style='width:"
                + (80 * row[valueKey] / max) + "%'></span> " + row[valueKey];
            chart.appendChild(line);
        });
    };
    request.onerror = function () { chart.textContent = "Network error"; };
    request.send();
}
